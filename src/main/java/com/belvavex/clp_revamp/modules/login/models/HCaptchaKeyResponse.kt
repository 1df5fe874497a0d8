package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName as b_2

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
data class HCaptchaKeyResponse(
    @b_2("code")
    val code: Int? = null,
    @b_2("data")
    val data: String? = null,
    @b_2("message")
    val message: String? = null
)
