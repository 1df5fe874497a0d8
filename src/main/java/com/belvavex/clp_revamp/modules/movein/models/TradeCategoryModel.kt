/*
 * Serializable category tree where each node carries en and zh text, a code, and nested child
 * categories, which start empty.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class TradeCategoryModel(
    var en: String,
    var zh: String,
    var code: String,
    var child: MutableList<TradeCategoryModel>? = mutableListOf(),
)
