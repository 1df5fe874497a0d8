/*
 * Reply to requesting a mobile-change OTP. Data is nullable and has no default.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class EditMobileOtpResponse(
    val code: Int,
    val data: EditOtpData?,
    val message: String
)
