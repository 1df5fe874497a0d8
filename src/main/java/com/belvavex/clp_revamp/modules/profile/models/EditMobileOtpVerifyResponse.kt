/*
 * Reply to verifying a mobile-change OTP, decoded with kotlinx.serialization. Unlike the email
 * reply, data has no default value.
 */
package com.belvavex.clp_revamp.modules.profile.models

import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import kotlinx.serialization.Serializable

@Serializable
data class EditMobileOtpVerifyResponse(
    val code: Int,
    val data: ProfileDataModel?,
    val message: String
)
