/*
 * Holds a verify reply: code, message and an optional login payload, null when omitted.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class LoginVerifyResponse(
    var code: Int,
    var message: String,
    var data: LoginResponse? = null
)
