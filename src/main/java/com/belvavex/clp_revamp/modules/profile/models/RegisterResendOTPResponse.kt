/*
 * Serializable reply envelope in which code and message must be present to decode, while data
 * becomes null when missing.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResendOTPResponse(
    val code: Int,
    val message: String,
    val data: RegisterResendOTPDataModel? = null
)
