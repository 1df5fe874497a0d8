/*
 * Maps a JSON reply's code, data and message keys onto nullable fields, each left null when its
 * key is missing.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName

import kotlinx.serialization.Serializable

@Serializable
data class HCaptchaKeyResponse(
    @SerialName("code")
    val code: Int? = null,
    @SerialName("data")
    val data: String? = null,
    @SerialName("message")
    val message: String? = null
)
