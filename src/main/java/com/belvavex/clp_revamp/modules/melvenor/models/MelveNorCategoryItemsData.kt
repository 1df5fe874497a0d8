/*
 * Pairs a category key and name with a mutable choice flag, false by default.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class MelveNorCategoryItemsData(
    val categoryKey: String,
    val categoryName: String,
    var isChoice: Boolean = false
)
