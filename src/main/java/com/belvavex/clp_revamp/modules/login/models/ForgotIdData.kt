/*
 * Serializable payload with a nullable isPosted flag and an optional data string that defaults to
 * null.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class ForgotIdData(
    var isPosted: Boolean?,
    var data: String? = null
)
