/*
 * Serializable alert whose integer value is read from the JSON key "Percentage".
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionAlert(
    @SerialName("Percentage")
    val value: Int
)
