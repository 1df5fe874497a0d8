/*
 * Decodes one meter's number, type and RETech value from JSON, along with the same LocationID and
 * LocationDesc pair that LocationList carries.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five keys are required because no property has a default.
 */
@Serializable
data class LocationMeterList (
    @SerialName("MeterNumber") val meterNumber: String,
    @SerialName("MeterType") val meterType: String,
    @SerialName("RETech") val reTech: String,
    @SerialName("LocationID") val locationID: String,
    @SerialName("LocationDesc") val locationDesc: String
)
