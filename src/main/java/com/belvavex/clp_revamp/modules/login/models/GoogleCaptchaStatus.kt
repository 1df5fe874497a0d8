/*
 * Decodes a JSON "status" flag; when the key is absent, status stays null.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoogleCaptchaStatus (
    @SerialName("status")
    val status: Boolean? = null
)
