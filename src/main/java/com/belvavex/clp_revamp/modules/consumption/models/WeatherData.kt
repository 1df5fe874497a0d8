/*
 * Describes one forecast record decoded by kotlinx.serialization, mapping the upper-case JSON keys
 * onto Kotlin properties.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field, including dates and temperature and humidity readings, stays a String, so callers
 * must parse values before comparing them.
 */
@Serializable
data class WeatherData(
    @SerialName("WEA_FC_LOCATION") val weaFcLocation: String,
    @SerialName("MODE") val mode: String,
    @SerialName("START_DT") val startDt: String,
    @SerialName("EXPIRE_DT") val expireDt: String,
    @SerialName("TEM_AVG") val temAvg: String,
    @SerialName("TEM_MIN") val temMin: String,
    @SerialName("TEM_MAX") val temMax: String,
    @SerialName("HUM_AVG") val humAvg: String,
    @SerialName("HUM_MIN") val humMin: String,
    @SerialName("HUM_MAX") val humMax: String,
)
