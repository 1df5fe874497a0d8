/*
 * Eligibility payload decoded from JSON; missing keys fall back to empty strings or false, and the
 * key Sott fills sott.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EligiblityCheckDataModel(
    @SerialName("Sott") val sott: String? = "",
    val phone: String? = "",
    val email: String? = "",
    val canLogin: Boolean? = false
)
