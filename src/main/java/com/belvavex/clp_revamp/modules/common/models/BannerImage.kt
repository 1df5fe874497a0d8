/*
 * Serializable wrapper for one optional path string, null when absent.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerImage(
    var _path: String? = null
)
