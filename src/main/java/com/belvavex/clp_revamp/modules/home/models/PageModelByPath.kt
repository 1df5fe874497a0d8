/*
 * Serializable wrapper holding one optional menu item, which defaults to null when absent from
 * input.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class PageModelByPath(
    val item: DiscoverMenuItem? = null,
)
