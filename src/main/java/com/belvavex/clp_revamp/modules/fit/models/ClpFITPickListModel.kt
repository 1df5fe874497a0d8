/*
 * Mirrors a nested JSON pick-list payload for kotlinx.serialization, going from data to
 * fitRadioModelList to a list of items; @Keep keeps these classes from being shrunk away.
 */
package com.belvavex.clp_revamp.modules.fit.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ClpFITPickListModel(
    val `data`: Data
) {
    @Serializable
    @Keep
    data class Data(
        val fitRadioModelList: FitRadioModelList
    ) {
        @Serializable
        @Keep
        data class FitRadioModelList(
            val items: List<Item>
        ) {
            /**
             * Every field is a nullable String and accepts JSON null, so even order stays text and
             * must be parsed before numeric use.
             */
            @Serializable
            @Keep
            data class Item(
                val label: String?,
                val labelTitle: String?,
                val order: String?,
                val type: String?,
                val value: String?
            )
        }
    }
}
