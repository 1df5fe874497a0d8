/*
 * Wraps an OTP reply: integer code, message and nested data, each null when missing.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

@Serializable
data class EditPrimaryEmailOtpResponse(
    val code: Int? = null,
    val data: EditPrimaryEmailOtpData? = null,
    val message: String? = null
)
