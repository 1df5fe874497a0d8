/*
 * Describes one consumption record that kotlinx.serialization maps from JSON keys like "KWHTotal"
 * to properties.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All values, including dates and the kWh total, stay strings, so callers must parse them.
 */
@Serializable
data class RegenConsumptionData(
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("Startdate") val startdate: String,
    @SerialName("Enddate") val enddate: String,
    @SerialName("KWHTotal") val kwhTotal: String,
    @SerialName("ValidateStatus") val validateStatus: String
)
