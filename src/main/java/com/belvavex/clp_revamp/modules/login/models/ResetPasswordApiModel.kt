/*
 * Serializable password-reset payload carrying token, new password and channel under capitalised
 * JSON keys.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordApiModel (
    @SerialName("Token") val Token: String,
    @SerialName("NewPassword") val NewPassword: String,
    @SerialName("Channel") val Channel: String
)
