package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
class ClpFITAppFormModel {
    @Keep
    @Serializable
    class Data {
        @Keep
        @Serializable
        class FitApplicationFirstPartModelList {
            /**
             * Every property is non-null with no default, so decoding fails if any key is absent
             * or null. Only pageTitle uses a different JSON key, "page_title".
             */
            @Keep
            @Serializable
            data class Item(
                val blockLotPoBoxNumber: String,
                val confirmEmailAddress: String,
                val corrAddTips: String,
                val correspondenceAddress: String,
                val customerInfoPhoneNumber: String,
                val customerInfoTips: String,
                val district: String,
                val emailAddress: String,
                val estatevillage: String,
                val fitPaymentDescription: FitPaymentDescription,
                val fitPaymentMethod: String,
                val flat: String,
                val floor: String,
                val homeofficePhoneNumber: String,
                val housestreetNumber: String,
                val locationDesc: String,
                val noEligibleLinkTxt: String,
                val noEligibleLinkUrl: String,
                val noEligibleText: String,
                @SerialName("page_title")
                val pageTitle: String,
                val phase: String,
                val recipientName: String,
                val region: String,
                val street: String
            ) {
                @Keep
                @Serializable
                data class FitPaymentDescription(
                    val plaintext: String
                )
            }
        }

        /**
         * Defaults to null, so a response without "items" still decodes; callers must handle null
         * as well as an empty list.
         */
        @Keep
        @Serializable
        data class FitApplicationFourthAndFifthPartModelList(
            val items: List<Item>? = null
        )
    }
}
