package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep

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
             * Every field is non-null with no default, so decoding fails if any key is missing or
             * null. Property names are the JSON keys, so renaming one changes the key it expects.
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
                val pageTitle: String,
                val phase: String,
                val recipientName: String,
                val region: String,
                val street: String
            )
        }
    }
}
