package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serialized under the name it has as a nested class of Bodys
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyTriggerOtpReq")
data class VerifyTriggerOtpReq(
    val accessToken: String? = "",
    val phone: String? = null,
    val type: String? = "",
    val email: String? = null,
    val otp: String? = ""
)
