/*
 * Serializable wrapper whose item list decodes to null when the field is missing.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class MelveNorCategoryModelList(
    val items: List<MelveNorCategoryItemsData>? = null
)
