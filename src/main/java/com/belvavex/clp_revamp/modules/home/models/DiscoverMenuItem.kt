/*
 * Models one discover-menu page for kotlinx.serialization: an optional page name and a nullable
 * list whose sections may themselves be null.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverMenuItem(
    val pageName: String? = null,
    val sectionList: List<MenuSection?>? = null
)
