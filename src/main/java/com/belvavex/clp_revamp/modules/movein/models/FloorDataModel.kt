/*
 * Serializable floor record, where absent ids decode to null and an absent premise list decodes to
 * an empty list.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class FloorDataModel(
    val connectionId: String? = null,
    val csuId: String? = null,
    val premiseList: List<PremiseListModel> = emptyList()
)
