package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

/**
 * Holds no data itself and only groups the nested types that decoding works with.
 */
@Serializable
@Keep
class ClpFITAppFormModel {
    /**
     * Each part defaults to null, so any of them may be missing from the input and decoding still
     * succeeds.
     */
    @Keep
    @Serializable
    data class Data(
        val fitApplicationFirstPartModelList: FitApplicationFirstPartModelList? = null,
        val fitApplicationSecondAndThirdPartModelList: FitApplicationSecondAndThirdPartModelList? = null,
        val fitApplicationFourthAndFifthPartModelList: FitApplicationFourthAndFifthPartModelList? = null,
    ) {
        @Keep
        @Serializable
        data class FitApplicationFirstPartModelList(
            val items: List<Item>? = null
        ) {
            /**
             * No property here has a default, so a missing key or a JSON null in any of them makes
             * decoding of the item fail.
             */
            @Serializable
            @Keep
            data class Item(
                val duplicatedSystemDescription: String,
                val duplicatedSystemDescDetailsTip: String,
                val duplicatedPriorNotificationNumber: String,
                val duplicatedPriorNotificationAlert: String,
                val duplicatedPriorGridConnectionNumber: String,
                val duplicatedPriorGridConAlert: String,
                val goButtonText: String,
                val searchButtonText: String,
                val searchDetails: String,
                val searchDetailsTip: String,
                val searchNow: String,
                val servicePoint: String,
                val text: String,
                val yesIAmACustomer: String,
                val noIAmACustomer: String
            ) {
            }
        }

        @Keep
        @Serializable
        data class FitApplicationSecondAndThirdPartModelList(
            val items: List<Item>? = null
        )

        @Keep
        @Serializable
        class FitApplicationFourthAndFifthPartModelList {
            /**
             * All properties are required except the last five, which decode to null when their
             * keys are absent.
             */
            @Serializable
            @Keep
            data class Item(
                val confirmEmailAddress: String,
                val contactPhoneNumber: String,
                val emailAddress: String,
                val nextButtonText: String,
                val noteScrollToBottom: String,
                val part4SubTitle: String,
                val part4SubTitle2: String,
                val part4Title: String,
                val part5Title: String,
                val gridConnectionAgreementRefNoTips: String,
                val termsAndConditions1: TermsAndConditions1,
                val termsAndConditions2: TermsAndConditions2,
                val uploadFile5ButtonText: String,
                val uploadFileLabelNumber1: String,
                val uploadFileLabelNumber2: String,
                val uploadFileLabelNumber3: String,
                val uploadFileLabelNumber4: String,
                val uploadFileLabelNumber5: String,
                val claimEmissionsReductionBenefits: String,
                val businessCERB: String? = null,
                val residentialCERB: String? = null,
                val businessUrlCERB: String? = null,
                val residentialUrlCERB: String? = null,
                val dLinkAddressIsDV: String? = null
            ) {
                /**
                 * The html field is required, so a terms object without it fails decoding.
                 */
                @Serializable
                @Keep
                data class TermsAndConditions1(
                    val html: String
                )

                @Serializable
                @Keep
                data class TermsAndConditions2(
                    val html: String
                )
            }
        }
    }
}
