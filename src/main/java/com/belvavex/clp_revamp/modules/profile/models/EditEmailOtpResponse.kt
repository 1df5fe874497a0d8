/*
 * Serializable envelope wrapping a nullable EditEmailOtpData; code and message have no defaults,
 * so both must be present when decoding.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class EditEmailOtpResponse(
    val code: Int,
    val data: EditEmailOtpData?,
    val message: String
)
