package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Fields still at their "" default are left out of the JSON unless the encoder sets
 * encodeDefaults.
 */
object Bodys {
    @Serializable
    data class EditEmailOtpReq(val email: String? = "")

    @Serializable
    data class EditEmailOtpVerifyReq(
        val otp: String? = "",
        val email: String? = "",
        val oldEmail: String? = ""
    )

    @Serializable
    data class EditPhoneOtpReq(val phone: String? = "")

    @Serializable
    data class EditPhoneOtpVerifyReq(
        val otp: String? = "",
        val phone: String? = ""
    )
}
