/*
 * Carries a CRM activity request that kotlinx.serialization writes with the fixed field names
 * given in each SerialName. Only textLine1, bpNumber and businessAgreementNo lack defaults and
 * must be supplied. Builder holds one mutable model, its setters change that model in place and
 * return the Builder for chaining, and build hands that model back.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrmActivityRequestModel(
    @SerialName("StatusProfile")
    var statusProfile: String = "ZSTATUS",
    @SerialName("TextLine1")
    var textLine1: String,
    @SerialName("TextLine2")
    var textLine2: String = "",
    @SerialName("TextLine3")
    var textLine3: String = "",
    @SerialName("TextLine4")
    var textLine4: String = "",
    @SerialName("TextLine5")
    var textLine5: String = "",
    @SerialName("TextLine6")
    var textLine6: String = "",
    @SerialName("TextLine7")
    var textLine7: String = "",
    @SerialName("TextLine8")
    var textLine8: String = "",
    @SerialName("ObjectStatus")
    var objectStatus: String = "E0005",
    @SerialName("TransactionType")
    var transactionType: String = "ZCSS",
    @SerialName("ActivityPriority")
    var activityPriority: String = "3",
    @SerialName("BP_Number")
    var bpNumber: String,
    @SerialName("Creator")
    var creator: String = "",
    @SerialName("CompletionRate")
    var completionRate: String = "100",
    @SerialName("CodeGroup")
    var codeGroup: String = "ZCSS",
    @SerialName("Code")
    var code: String = "X435",
    @SerialName("ActivityCategory")
    var activityCategory: String = "Z95",
    @SerialName("BusinessAgreementNo")
    var businessAgreementNo: String,
) {
    class Builder {
        /**
         * Starts with empty required fields, and differs from the constructor defaults in
         * completionRate ("000" instead of "100") and code ("" instead of "X435").
         */
        var model = CrmActivityRequestModel(
            textLine1 = "",
            bpNumber = "",
            completionRate = "000",
            code = "",
            businessAgreementNo = "",
        )

        /**
         * Returns the same instance on every call, so setters used after build also change models
         * already returned.
         */
        fun build(): CrmActivityRequestModel {
            return model
        }

        fun textLine1(value: String) = apply { model.textLine1 = value }
        fun bpNumber(value: String) = apply { model.bpNumber = value }
        fun creator(value: String) = apply { model.creator = value }
        /**
         * For the four listed codes, transactionType and codeGroup both become "ZSYS". Setting
         * another code afterwards keeps "ZSYS" rather than restoring "ZCSS".
         */
        fun code(value: String) = apply {
            model.code = value
            if(value in arrayOf("X074", "X075", "X077", "X078")) {
                model.transactionType = "ZSYS"
                model.codeGroup = "ZSYS"
            }
        }
        fun businessAgreementNo(value: String) = apply { model.businessAgreementNo = value }
    }
}
