/*
 * Describes the decoded texts of a multi-part application form as nested serializable data
 * classes, with no logic and no shared state. Decoding runs from the root through Data into up to
 * three section wrappers, each holding a list of Item records. Items are mostly strings, with a
 * few small nested objects for payment text and terms. kotlinx.serialization generates each
 * class's serializer from its annotation, and JSON keys are matched to properties by name, not by
 * order.
 */
package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The Feed-in Tariff application form's texts (AEM applicationForm): part one (customer and
 * address), parts two and three (the system and its documents), parts four and five (contact and
 * terms). Items' properties are the JSON keys and have no defaults, so a missing key fails decoding.
 */
@Serializable
@Keep
data class ClpFITAppFormModel(
    val data: Data
) {
    /**
     * Each section defaults to null, so a response that omits a whole section still decodes and
     * only that property is null. Callers must null-check all three before reading items.
     */
    @Serializable
    @Keep
    data class Data(
        val fitApplicationFirstPartModelList: FitApplicationFirstPartModelList ?= null,
        val fitApplicationFourthAndFifthPartModelList : FitApplicationFourthAndFifthPartModelList ?= null,
        val fitApplicationSecondAndThirdPartModelList : FitApplicationSecondAndThirdPartModelList ?= null
    ) {
        /**
         * The `?= null` spelling is just `? = null`. An absent "items" key decodes to null, while
         * an empty JSON array decodes to an empty list, so callers see two distinct "no items"
         * cases.
         */
        @Serializable
        @Keep
        data class FitApplicationFirstPartModelList(
            val items: List<Item> ?= null,
        ) {
            /**
             * Every String here is non-null with no default, so a key present with a JSON null
             * fails decoding just as a missing key does. fitPaymentDescription is the one nested
             * object and must arrive as a JSON object, not a plain string.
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
                val street: String,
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
                // Decodes from a nested object such as {"plaintext": "..."}; the single required
                // key is kept as an unprocessed string.
                @Keep
                @Serializable
                data class FitPaymentDescription(
                    val plaintext: String
                )
            }
        }

        /**
         * Same shape and null rules as the first-part wrapper: the list may be absent (null) or
         * empty.
         */
        @Serializable
        @Keep
        data class FitApplicationSecondAndThirdPartModelList(
            val items: List<Item>? = null
        ) {
            /**
             * Every property is a required non-null String with no default, so one missing or null
             * key in any element makes the whole document fail to decode, not just this item.
             */
            @Serializable
            @Keep
            data class Item(
                val bLinkAddress: String,
                val cLinkAddress: String,
                val capacity: String,
                val dLinkAddress: String,
                val dentityVerificationDocumentType: String,
                val eleInstallWork: String,
                val electricityOutput: String,
                val fLinkAddress: String,
                val gridConnectionAgreementRefNo: String,
                val identityFile: String,
                val textOf3a: String,
                val installLocation: String,
                val installationCompletion: String,
                val installationCompletionTipsText: String,
                val installationLocation: String,
                val installationLocationTipsText: String,
                val layoutPlan: String,
                val partTitle: String,
                val preliminarySystem: String,
                val renewableTechnology: String,
                val renewableTechnologyTipsText: String,
                val textOf3b: String,
                val textOf3c: String,
                val textOf3d: String,
                val textOf3f: String,
                val totalCapacity: String,
                val totalCapacityTipsText: String,
                val uploadFile1ButtonText: String,
                val uploadFile2ButtonText: String,
                val uploadFile3ButtonText: String,
                val uploadFile4ButtonText: String,
                val uploadFileTypeDescription: String,
                val videoFile: String
            )
        }

        @Serializable
        @Keep
        data class FitApplicationFourthAndFifthPartModelList(
            val items: List<Item>? = null
        ) {
            /**
             * The first nineteen properties, including the two terms objects, are required. The
             * last five are nullable and default to null, so they may be absent or null without
             * failing decoding. For example, a payload lacking "businessCERB" decodes with
             * businessCERB == null.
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
                 * Expects a JSON object like {"html": "..."}. The markup is stored as a raw string
                 * and is not parsed or checked here.
                 */
                @Serializable
                @Keep
                data class TermsAndConditions1(
                    val html: String
                )

                /**
                 * Has the same shape as TermsAndConditions1 but is a separate type, so the two
                 * values cannot be swapped by type. It decodes from its own key,
                 * termsAndConditions2.
                 */
                @Serializable
                @Keep
                data class TermsAndConditions2(
                    val html: String
                )
            }
        }
    }
}
