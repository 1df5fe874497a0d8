/*
 * Kotlinx-serializable model of a nested response: data wraps a path lookup holding one tooltip
 * item with trigger keyword, content and url.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class DistrictTooltipsContentResponse(
    val data: Data?=null
) {
    @Serializable
    data class Data(
        val districtAddressToolTipByPath: DistrictAddressToolTipByPath?= null
    )
    @Serializable
    data class DistrictAddressToolTipByPath(
        val item: Item?=null
    )
    /**
     * Every field at every level defaults to null, so a JSON key that is absent decodes as null
     * instead of failing.
     */
    @Serializable
    data class Item(
        val triggerKeyword: String?= null,
        val content: String?= null,
        val url: String?= null
    )
}
