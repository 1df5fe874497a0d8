/*
 * Describes the shape of a decoded FIT application form payload as nested serializable classes: an
 * optional data block holding a list of part models, each with an optional list of items made
 * entirely of non-null strings. With kotlinx.serialization, each property name is used as the key
 * as written, including capitals.
 */
package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Because data has no default, its key must be present in the input, though its value may be null.
 */
@Keep
@Serializable
data class ClpFITAppFormModel(val data: Data?){
    /**
     * The list is non-null, so a missing or null key fails decoding.
     */
    @Keep
    @Serializable
    data class Data(val FitApplicationSecondAndThirdPartModelList: List<FitApplicationSecondAndThirdPartModelList>){
        /**
         * A null item list is accepted, but the key itself is still required because there is no
         * default.
         */
        @Keep
        @Serializable
        data class FitApplicationSecondAndThirdPartModelList(val itemModelList: List<Item>?){
            // Text and upload fields of the form's second and third parts
            @Keep
            @Serializable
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
                val IdentityFile: String,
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
