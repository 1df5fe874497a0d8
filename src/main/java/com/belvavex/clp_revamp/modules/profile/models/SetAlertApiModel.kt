/*
 * Reads the single "Result" string of a JSON reply, required when decoding.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class SetAlertApiModel(
    @SerialName("Result")
    val result: String
)
