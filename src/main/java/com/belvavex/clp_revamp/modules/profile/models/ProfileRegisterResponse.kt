package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRegisterResponse(
    val code: Int,
    val message: String? = null,
    val data: ProfileRegisterResult? = null
)

/** isPosted: the registration went through and its email OTP was sent. */
@Serializable
data class ProfileRegisterResult(
    val isPosted: Boolean? = null
)
