/*
 * Every field is nullable and defaulted, so keys left out of the input decode without error;
 * eServiceEmail falls back to null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class RegisterValidateIDDataModel(
    val mobile: String? = "",
    val email: String? = "",
    val eServiceEmail: List<String>? = null,
)
