package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AutoPayRequestModel(
    var ca: String? = null,
    var caAddress: String? = null,
    var contactName: String? = null,
    var contactCountryCode: String? = null,
    var contactMobile: String? = null,
    var bankCodeAndName: String? = null,
    var bankCode: String? = null,
    var branchNumber: String? = null,
    @SerialName("bankAccountNumber")
    var bankAcctNumber: String? = null,
    var engNameOfStatement: String? = null,
    var idType: String? = null,
    @SerialName("idTypeValue")
    var idTypeVal: String? = null,
    var hkid: String? = null,
    @SerialName("bankAccountType")
    var bankAcctType: String? = null,
    var idTypeHolder: String? = null,
    var idTypeHolderValue: String? = null,
    var hkidHolder: String? = null,
    var holderEnglishNameOfStatement: String? = null,
    var isFromSummary: Boolean? = null,
    var accountHolder: String? = null,
    var accountNumber: String? = null,
    var tempCaListJsonString: String = "",
    var profileAutoPaySelectAccount: Boolean = false,
    var category: String? = null
) {
    /**
     * Has no backing field, so it is not serialized, and it always mirrors isFromSummary.
     */
    var fromSummary: Boolean?
        @JvmName("getFromSummaryAlias") get() = isFromSummary
        /**
         * Kotlin already gives isFromSummary a setter named setFromSummary on the JVM, so these
         * JvmName overrides stop the two declarations from clashing.
         */
        @JvmName("setFromSummaryAlias") set(value) { isFromSummary = value }
}
