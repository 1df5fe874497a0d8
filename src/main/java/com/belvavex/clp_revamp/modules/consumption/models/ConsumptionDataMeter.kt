/*
 * Holds one meter's consumption record for a contract account, decoded by kotlinx.serialization
 * from capitalized JSON keys.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are non-null Strings without defaults, so decoding fails on a missing or null key,
 * and kwhTotal needs parsing before any arithmetic.
 */
@Serializable
data class ConsumptionDataMeter(
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("Startdate")
    val startdate: String,
    @SerialName("Enddate")
    val enddate: String,
    @SerialName("MeterNumber")
    val meterNumber: String,
    @SerialName("MeterType")
    val meterType: String,
    @SerialName("RETech")
    val reTech: String,
    @SerialName("LocationID")
    val locationID: String,
    @SerialName("LocationDesc")
    val locationDesc: String,
    @SerialName("KWHTotal")
    val kwhTotal: String
)
