package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ClpFITAppFormModel(
    val data: Data
) {
    /**
     * Every part list defaults to null, so a payload omitting any of them still decodes.
     */
    @Serializable
    @Keep
    data class Data(
        val fitApplicationFirstPartModelList: FitApplicationFirstPartModelList ?= null,
        val fitApplicationFourthAndFifthPartModelList : FitApplicationFourthAndFifthPartModelList ?= null,
        val fitApplicationSecondAndThirdPartModelList : FitApplicationSecondAndThirdPartModelList ?= null
    ) {
        @Serializable
        @Keep
        data class FitApplicationFirstPartModelList(
            val items: List<Item> ?= null,
        )

    }

}
