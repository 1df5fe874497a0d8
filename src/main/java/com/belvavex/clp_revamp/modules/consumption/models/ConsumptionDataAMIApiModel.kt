/*
 * Wraps the list of consumption records that are decoded from the JSON key "Consumption".
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionDataAMIApiModel(
    @SerialName("Consumption") var consumptionDataAmi: List<ConsumptionDataAmi>
)
