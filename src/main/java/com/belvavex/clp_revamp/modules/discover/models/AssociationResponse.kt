/*
 * Serializable response holding a required numeric code and message, nothing else.
 */
package com.belvavex.clp_revamp.modules.discover.models

import kotlinx.serialization.Serializable

@Serializable
data class AssociationResponse(
    val code: Int,
    val message: String,
)
