/*
 * Serializable location result in which the dbname key maps to dBName, text fields default to
 * empty strings, and longitude and latitude must be present.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeolocationResultList(
    var title: String? = "",
    @SerialName("dbname")
    var dBName: String? = "",
    var longitude: Double,
    var latitude: Double,
    var itemId: String? = ""
)
