/*
 * Serializable title with a mutable menu list that starts empty when omitted.
 */
package com.belvavex.clp_revamp.modules.discover.models

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverModel(
    val title : String,
    val menus : MutableList<DiscoverMenuData> = mutableListOf()
)
