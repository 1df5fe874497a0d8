/*
 * Serializable reply to a verify-ID submission; code and message have no defaults, so decoding
 * needs both.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSubmitVerifyIdResponse(
    var code: Int,
    var message: String,
)
