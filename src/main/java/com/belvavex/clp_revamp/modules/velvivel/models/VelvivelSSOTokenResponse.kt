/*
 * Serializable envelope with a required code and message, plus SSOTokenModel data that defaults to
 * null when omitted.
 */
package com.belvavex.clp_revamp.modules.velvivel.models

import kotlinx.serialization.Serializable

@Serializable
data class VelvivelSSOTokenResponse(
    val code: Int,
    val message: String,
    val data: SSOTokenModel? = null
)
