/*
 * Serializable holder for average kWh, eco points saved, a message type and result entries; every
 * field defaults to null, so missing keys decode as null.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionEnergySavingModel(
    var avgKwh: Double? = null,
    var ecoPointSaved: Double? = null,
    var messageType: String? = null,
    var results: MutableList<ConsumptionEnergySavingDataModel>? = null
)
