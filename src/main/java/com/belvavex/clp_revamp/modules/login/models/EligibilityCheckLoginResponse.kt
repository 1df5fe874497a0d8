/*
 * Response envelope for the eligibility check: code and message must be present when decoding, and
 * data is null if absent.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityCheckLoginResponse(
    val code: Int,
    val message: String,
    val data: EligibilityCheckLoginDataModel? = null
)
