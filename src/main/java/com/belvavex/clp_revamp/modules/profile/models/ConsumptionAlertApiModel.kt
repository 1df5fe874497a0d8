/*
 * Decodes a JSON object's "results" array into a list of ConsumptionAlert entries.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ConsumptionAlertApiModel(
    @SerialName("results")
    val values: List<ConsumptionAlert>
)
