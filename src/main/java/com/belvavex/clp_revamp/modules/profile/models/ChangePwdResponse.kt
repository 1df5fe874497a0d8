/*
 * Serializable response: integer code, message, and a ChangePwdData payload that may be null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class ChangePwdResponse(
    val code: Int,
    val data: ChangePwdData?,
    val message: String
)
