/*
 * Holds one location's consumption record decoded by kotlinx.serialization from JSON with
 * capitalized keys, keeping every value, dates and kWh total included, as text.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the six keys is absent.
 */
@Serializable
data class ConsumptionDataLocation (
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("Startdate") val startdate: String,
    @SerialName("Enddate") val enddate: String,
    @SerialName("LocationID") val locationID: String,
    @SerialName("LocationDesc") val locationDesc: String,
    @SerialName("KWHTotal") val kwhTotal: String
)
