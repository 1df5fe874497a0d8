/*
 * Serializable read-only reply; code, data string and message default to null when absent.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class GoogleCaptchaKeyResponse(
    val code: Int? = null,
    val data: String? = null,
    val message: String? = null
)
