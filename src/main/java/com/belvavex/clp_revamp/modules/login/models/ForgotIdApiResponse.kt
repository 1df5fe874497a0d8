/*
 * Serializable response envelope pairing a status code and message with an optional ForgotIdData
 * payload.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class ForgotIdApiResponse (
    var code: Int,
    var message: String,
    var data: ForgotIdData?
)
