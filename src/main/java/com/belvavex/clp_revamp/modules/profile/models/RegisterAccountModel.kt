/*
 * Holds registration form input in mutable fields that default to empty, so a blank instance can
 * be filled in.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

/**
 * Supports both kotlinx and java.io serialization.
 */
@Serializable
data class RegisterAccountModel(
    var ca: String = "",
    var customerName: String = "",
    var accountType: String = "",
    var loginName: String = "",
    var mobile: String = "",
    var email: String = "",
    var password: String = "",
    var eServiceEmail: List<String> = mutableListOf(),
    var confirmPassword: String = ""
): java.io.Serializable
