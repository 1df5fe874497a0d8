/*
 * Serializable consumption record for a meter date, holding on and off kWh and kVA values with
 * averages.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when keys are absent.
 */
@Serializable
data class ConsumptionRateCategoryModel(
    var meterDate : String?= null,
    var onKwh: Double = 0.0,
    var offKwh: Double = 0.0,
    var onKva: Double = 0.0,
    var offKva: Double = 0.0,
    var avgKwh: Double = 0.0,
    var consumption: Double = 0.0,
    var avgConsumption: Double = 0.0
)
