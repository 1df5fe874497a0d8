/*
 * Serializable response whose fields all have defaults: a null code, plus empty data and message.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveInCSRFTokenResponse(
    val code:Int? = null,
    val data: String = "",
    val message: String = ""
)
