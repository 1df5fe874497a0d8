/*
 * Serializable response holding a numeric code, a message and an optional ProjectedConsumption
 * payload; every field defaults to null, so absent keys still decode.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionInfoResponse(
    val code: Int? = null,
    val data: ProjectedConsumption? = null,
    val message: String? = null
)
