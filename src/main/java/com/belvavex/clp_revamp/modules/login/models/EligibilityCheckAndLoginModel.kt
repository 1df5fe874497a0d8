/*
 * Carries a user's username, email and phone with login-eligibility and posted flags, serializable
 * by kotlinx.serialization and Java serialization.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Keys absent from decoded input become empty strings or false, but explicit nulls stay null.
 */
@Serializable
data class EligibilityCheckAndLoginModel(
    var username: String? = "",
    var email: String? = "",
    var phone: String? = "",
    var canLogin: Boolean? = false,
    var isPosted: Boolean? = false,
) : JavaSerializable
