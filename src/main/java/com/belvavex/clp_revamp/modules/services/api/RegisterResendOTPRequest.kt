package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names become the JSON keys, so renaming one changes the request body.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterResendOTPRequest")
data class RegisterResendOTPRequest(
    val email: String,
    val ca: String
)
