/*
 * Decodes a payload nested under key "d" and exposes its return-code and weather-data results
 * through getters.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeatherDataApiModel(
    @SerialName("d") val data: WeatherDataInfo,
) {
    val returnCodes get() = data.oReturnCodes.results
    val weatherData get() = data.oWeatherData.results
}
