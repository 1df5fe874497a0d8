/*
 * Pairs a category key and name, each defaulting to empty when missing.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class Categories (
    val categoryKey: String? = "",
    val categoryName: String? = "",
)
