/*
 * Wraps the discover-menu payload under a data key; when that key is absent, decoding falls back
 * to null.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverMenuResponse(
    val data: DiscoverMenuData? = null
)
