/*
 * Serializable menu model whose nullable, null-defaulted fields let missing JSON keys decode.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class MenuSection(
    val buttonList: List<MenuButton?>? = null,
    val sectionName: String? = null
)
