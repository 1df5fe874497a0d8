/*
 * Serializable code-and-message result; kotlinx.serialization rejects input lacking either key,
 * since neither has a default.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdateOptionalFieldResponse(
    val code: Int,
    val message: String
)
