/*
 * Describes the shape of a consumption response, so that kotlinx.serialization can decode the
 * whole JSON payload into one object; each @SerialName maps a PascalCase key to a camelCase
 * property.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws a SerializationException if any listed key is
 * absent. The availability and display flags are typed String, so callers compare their text
 * rather than read booleans.
 */
@Serializable
data class RegenConsumptionDataApiModel(
    @SerialName("Result")
    val result: String,
    @SerialName("ConsumptionData")
    val consumptionData: List<RegenConsumptionData>,
    @SerialName("ConsumptionDataMeter")
    val consumptionDataMeter: List<ConsumptionDataMeter>,
    @SerialName("ConsumptionDataLocation")
    val consumptionDataLocation: List<ConsumptionDataLocation>,
    @SerialName("LocationList")
    val locationList: List<LocationList>,
    @SerialName("LocationMeterList")
    val locationMeterList: List<LocationMeterList>,
    @SerialName("FitLetterAvailable")
    val fitLetterAvailable: String,
    @SerialName("InServiceCheck")
    val inServiceCheck: String,
    @SerialName("DisplayFitDashboard")
    val displayFitDashboard: String,
    @SerialName("FitApplicationIndicator")
    val fitApplicationIndicator: String,
    @SerialName("DashboardMessageList")
    val dashboardMessageList: List<DashboardMessageList>

)
