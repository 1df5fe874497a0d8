/*
 * Carries the average and maximum kWh and cost, a message type and a mutable list of result
 * entries.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when any key is absent.
 */
@Serializable
data class ConsumptionHistoryModel (
    var avgKwh: Double? = null,
    var avgCost: Double? = null,
    var maxKwh: Double? = null,
    var maxCost: Double? = null,
    var messageType: String? = null,
    var results: MutableList<ConsumptionHistoryDataModel>? = null
)
