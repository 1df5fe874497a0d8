/*
 * Holds the parsed reply to an OTP request, mapping JSON keys MaxAttemptReached and Status.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestOTPApiModel(
    @SerialName("MaxAttemptReached")
    val maxAttemptReached: String,

    @SerialName("Status")
    val status: String
) {
    /**
     * Both "Y" and "X" count as the limit being reached; any other value, empty included, does
     * not.
     */
    fun isMaxAttemptReached() = maxAttemptReached == "Y" || maxAttemptReached == "X"
}
