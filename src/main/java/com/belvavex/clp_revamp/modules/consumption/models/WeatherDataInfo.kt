/*
 * Holds a decoded weather response, mapping its upper-case serialized keys to properties and
 * decoding the return-code and weather-data entries as nested objects.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All seven properties are non-null and have no defaults, so decoding fails if any of these keys
 * is missing from the input.
 */
@Serializable
data class WeatherDataInfo(
    @SerialName("O_RESULT")
    val oResult: String,
    @SerialName("I_EXPIRE_DT")
    val iExpireDt: String,
    @SerialName("I_MODE")
    val iMode: String,
    @SerialName("I_START_DT")
    val iStartDt: String,
    @SerialName("I_WEA_FC_LOCATION")
    val iWeaFcLocation: String,
    @SerialName("O_RETURN_CODES")
    val oReturnCodes: OReturnCodes,
    @SerialName("O_WEATHER_DATA")
    val oWeatherData: OWeatherData,
)
