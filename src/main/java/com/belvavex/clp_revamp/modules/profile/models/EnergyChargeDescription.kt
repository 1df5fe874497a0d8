/*
 * Decodes a JSON object whose required "plaintext" key has no default.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnergyChargeDescription(
    @SerialName("plaintext")
    val plaintext: String
)
