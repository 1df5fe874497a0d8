/*
 * Decodes a location's ID and description from JSON, and both keys must be present because neither
 * property has a default.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationList (
    @SerialName("LocationID") val locationID: String,
    @SerialName("LocationDesc") val locationDesc: String
)
