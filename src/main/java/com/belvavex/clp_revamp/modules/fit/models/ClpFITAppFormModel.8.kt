/*
 * Immutable data classes describe a response made of a code, a message and a data payload that
 * holds tips text and several lists of application form entries. Nesting mirrors the payload: Data
 * groups the lists, and each second-and-third-part entry groups Items under a modelType string. No
 * property is nullable or has a default, so building any of these classes requires every value to
 * be passed to its constructor.
 */
package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import serialization.Serializable2

/**
 * Keep stops minification from removing the class, so it is still present at runtime.
 */
@Keep
@Serializable2
data class ClpFITAppFormModel(
    val code: String,
    val `data`: Data,
    val message: String
) {
    /**
     * Holds the lists as read-only List values; a list may be empty, but it is never null.
     */
    @Keep
    @Serializable2
    data class Data(
        val faqTips: String,
        val fitApplicationFirstBgm: List<FitApplicationFirstBgm>,
        val fitApplicationFirstCableList: List<FitApplicationFirstCable>,
        val fitApplicationFirstGeneratorList: List<FitApplicationFirstGenerator>,
        val fitApplicationFirstInverterList: List<FitApplicationFirstInverter>,
        val fitApplicationFirstPanelList: List<FitApplicationFirstPanel>,
        val fitApplicationReasonList: List<FitApplicationReason>,
        val fitApplicationSecondAndThirdPartModelList: List<FitApplicationSecondAndThirdPartModelList>
    ) {
        /**
         * Pairs one modelType string with the items listed under it.
         */
        @Keep
        @Serializable2
        data class FitApplicationSecondAndThirdPartModelList(
            val itemList: List<Item>,
            val modelType: String
        ) {
            /**
             * Each item is a flat set of String fields holding text and values for one part of the
             * form, such as tips and upload button labels.
             */
            @Keep
            @Serializable2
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
    }
}
