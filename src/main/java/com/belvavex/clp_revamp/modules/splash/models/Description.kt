/*
 * Serializable description with both an HTML string and a JsonModel list.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class Description(
    val html: String,
    val json: List<JsonModel>
)
