/*
 * Serializable model with a non-null numeric code and a message, both required when decoding.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoveChildAccountResponse(
    val code: Int,
    val message: String
)
