/*
 * Serializable pairing of menu buttons and a maximum count, each null when missing from the input.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class ApplyForServiceItem(
    val buttonList: List<MenuButton>? = null,
    val maximumNumber: Int? = null
)
