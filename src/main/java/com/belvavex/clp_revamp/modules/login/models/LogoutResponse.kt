/*
 * Holds a logout reply whose code, message and payload are each null when omitted.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class LogoutResponse(
    val code: Int? = null,
    val message: String? = null,
    val data: LogoutDataModel? = null
)
