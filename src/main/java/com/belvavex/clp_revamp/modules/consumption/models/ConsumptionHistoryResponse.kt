/*
 * Wraps a consumption history payload with a numeric code and a message.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

/**
 * Null defaults make all three fields optional when decoding.
 */
@Serializable
data class ConsumptionHistoryResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: ConsumptionHistoryModel? = null
)
