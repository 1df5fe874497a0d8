/*
 * Serializable record of five required booleans, one per option named by its fields, with no
 * defaults.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class LoginButton(
    val mobile: Boolean,
    val email: Boolean,
    val facebook: Boolean,
    val wechat: Boolean,
    val iamsmart: Boolean
)
