/*
 * Serializable pair of an integer code and a message; decoding fails if either key is missing.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class UnbindSocialAccountResponse(
    val code: Int,
    val message: String
)
