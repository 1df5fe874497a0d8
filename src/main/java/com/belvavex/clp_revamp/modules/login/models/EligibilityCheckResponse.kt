/*
 * Serializable reply envelope holding a numeric code, a message and optional eligibility data.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityCheckResponse(
    val code: Int,
    val message: String,
    val data: EligiblityCheckDataModel? = null
)
