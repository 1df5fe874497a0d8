/*
 * Serializable node pairing a required type string with a list of ClpJsonModel entries.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class JsonModel(
    val nodeType: String,
    val content: List<ClpJsonModel>
)
