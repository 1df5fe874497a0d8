/*
 * Serializable menu entry that pairs an integer icon with display text and a link.
 */
package com.belvavex.clp_revamp.modules.discover.models

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverMenuData(
    val icon: Int,
    val text: String,
    val link: String
)
