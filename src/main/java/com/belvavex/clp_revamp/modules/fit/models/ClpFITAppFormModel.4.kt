/*
 * Describes the serializable shape of a localised form-content payload: an outer object wraps one
 * `data` object, whose five properties each hold one block of form text. Four blocks share the
 * ClpFITAppFormModelList type, while the block for parts four and five has its own nested item
 * type. Decoding builds this tree from the outside in.
 */
package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ClpFITAppFormModel(
    val `data`: Data
) {
    /**
     * None of the five properties has a default or is nullable, so input missing any one block
     * fails to decode instead of yielding null.
     */
    @Keep
    @Serializable
    data class Data(
        val coreFitDashboardLocalisedApplicationIFormBusinessFitApplicationForm: ClpFITAppFormModelList,
        val coreFitDashboardLocalisedApplicationIFormFitApplicationCustomisableTermsAndConditions: ClpFITAppFormModelList,
        val coreFitDashboardLocalisedApplicationIFormFitApplicationForm: ClpFITAppFormModelList,
        val coreFitDashboardLocalisedApplicationIFormFitApplicationFirstAndSecondPartModelList: ClpFITAppFormModelList,
        val coreFitDashboardLocalisedApplicationIFormFitApplicationFourthAndFifthPartModelList: FitApplicationFourthAndFifthPartModelList,
    ) {
        /**
         * A missing `items` key decodes to null rather than an empty list, so both null and an
         * empty list can reach the code that reads it.
         */
        @Keep
        @Serializable
        data class FitApplicationFourthAndFifthPartModelList(
            val items: List<Item>? = null
        ) {
            // Form texts for parts 4 and 5; the CERB and link fields are optional.
            @Keep
            @Serializable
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
                val dLinkAddressIsDV: String? = null,
            )
        }
    }
}
