/*
 * Holds a decoded OTP validation response, mapping capitalized JSON keys onto properties and
 * exposing the first-time-login text flag as a Boolean.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is a non-null String with no default, so decoding fails if any key is absent; the
 * token fields use their property names as keys.
 */
@Serializable
data class ValidateOTPApiModel(
    @SerialName(value = "Status") val status: String,
    @SerialName(value = "Contact") val contact: String,
    @SerialName(value = "FirstTimeLogin") val firstTimeLogin: String,
    @SerialName(value = "ContractAccount") val contractAccount: String,
    @SerialName(value = "SecondaryCAList") val secondaryCAList: String,
    @SerialName(value = "OTPBindAccountList") val otpBindAccountList: String,
    val accessToken: String,
    val expiresIn: String,
    val refreshToken: String,
    val refreshTokenExpiresIn: String,
    val refreshTokenIssuedAt: String,
    val refreshTokenStatus: String
) {
    /**
     * Only the exact text "X" gives true; anything else, such as "x", gives false.
     */
    val isFirstTimeLogin: Boolean
        get() = if (
            (firstTimeLogin) == "X"
        ) true else false
}
