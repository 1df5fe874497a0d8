/*
 * Serializable model holding an email and a type under the serial names Email and Type.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordApiModel(
    @SerialName("Email") val email: String,
    @SerialName("Type") val type: String
)
