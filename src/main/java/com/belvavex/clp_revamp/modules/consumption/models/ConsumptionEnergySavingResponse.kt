/*
 * Serializable response wrapper pairing a numeric code and message with an optional energy-saving
 * payload; every field defaults to null.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionEnergySavingResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: ConsumptionEnergySavingModel? = null
)
