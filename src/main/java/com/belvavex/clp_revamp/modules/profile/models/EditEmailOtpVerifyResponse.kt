/*
 * Decodes the reply to verifying an email-change OTP. Because data defaults to null, JSON without
 * that key still decodes.
 */
package com.belvavex.clp_revamp.modules.profile.models

import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import kotlinx.serialization.Serializable

@Serializable
data class EditEmailOtpVerifyResponse(
    val code: Int,
    val data: ProfileDataModel? = null,
    val message: String
)
