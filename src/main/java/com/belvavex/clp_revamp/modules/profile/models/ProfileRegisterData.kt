/*
 * Carries registration tokens and their expiry values, read from snake_case JSON keys through
 * kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to empty strings, and every field may also be null.
 */
@Serializable
data class ProfileRegisterData(
    @SerialName("access_token")
    val accessToken: String? = "",
    @SerialName("expires_in")
    val expiresIn: String? = "",
    @SerialName("refresh_token")
    val refreshToken: String? = "",
    @SerialName("session_expires_in")
    val sessionExpiresIn: String? = "",
    @SerialName("session_token")
    val sessionToken: String? = ""
)
