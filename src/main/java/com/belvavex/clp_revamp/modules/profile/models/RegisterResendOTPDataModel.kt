/*
 * Serializable payload whose isPosted becomes false when absent from the input, and null if it is
 * sent as null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResendOTPDataModel(
    val isPosted: Boolean? = false
)
