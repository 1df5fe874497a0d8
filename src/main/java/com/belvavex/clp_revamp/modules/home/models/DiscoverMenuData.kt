/*
 * Serializable wrapper for an optional PageModelByPath, which defaults to null when the field is
 * absent.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverMenuData (
    val pageModelByPath: PageModelByPath? = null
)
