package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
class ClpFITAppFormModel {

    @Serializable
    @Keep
    class Data {

        /**
         * A missing "items" key decodes to null rather than an empty list, so readers must handle
         * both.
         */
        @Serializable
        @Keep
        data class FitApplicationSecondAndThirdPartModelList(
            val items: List<Item>? = null
        ) {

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
    }
}
