/*
 * Serializable wrapper holding a list of WeatherData entries under the property results.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class OWeatherData(val results: List<WeatherData>)
