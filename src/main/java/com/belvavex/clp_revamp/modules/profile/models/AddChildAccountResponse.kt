/*
 * Holds a decoded reply's code and message; both keys are required.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class AddChildAccountResponse(
    val code: Int,
    val message: String
)
