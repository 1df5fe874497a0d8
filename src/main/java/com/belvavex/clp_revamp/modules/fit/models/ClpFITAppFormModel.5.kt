package com.belvavex.clp_revamp.modules.fit.models

import S7.f
import androidx.annotation.Keep

@f
@Keep
class ClpFITAppFormModel {
    /**
     * Both wrapper levels are nullable, so callers must handle a missing list or item before
     * reading any text.
     */
    @f
    @Keep
    data class Data(
        val FitApplicationFourthAndFifthPartModelList: FitApplicationFourthAndFifthPartModelList?,
    ) {
        @f
        @Keep
        data class FitApplicationFourthAndFifthPartModelList(
            val Item: Item?,
        ) {
            /**
             * Only the CERB entries and dLinkAddressIsDV are nullable. Every other field is
             * declared non-null.
             */
            @f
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
                val businessCERB: String?,
                val residentialCERB: String?,
                val businessUrlCERB: String?,
                val residentialUrlCERB: String?,
                val dLinkAddressIsDV: String?
            )
        }
    }
}
