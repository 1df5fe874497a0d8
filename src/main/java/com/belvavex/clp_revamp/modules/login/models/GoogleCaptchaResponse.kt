/*
 * Serializable reply whose data nests a GoogleCaptchaStatus; all three fields default to null.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class GoogleCaptchaResponse(
    val code: Int? = null,
    val data: GoogleCaptchaStatus? = null,
    val message: String? = null
)
