/*
 * Holds a decoded response's status code, message and optional login data.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    val code: Int,
    val message: String,
    val data: LoginResponse?
)
