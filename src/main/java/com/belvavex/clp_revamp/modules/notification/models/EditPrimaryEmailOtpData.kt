/*
 * Serializable OTP result where every field, including maxAttemptReached kept as a String,
 * defaults to null when absent.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

@Serializable
data class EditPrimaryEmailOtpData(
    val status: String? = null,
    val maxAttemptReached: String? = null,
    val sid: String? = null
)
