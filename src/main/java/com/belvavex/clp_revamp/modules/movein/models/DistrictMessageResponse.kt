/*
 * Serializable search payload holding a result count and geolocation entries, each defaulting when
 * absent from input.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class DistrictMessageResponse(
    var totalSearchResult: Int? = 0,
    val geoLocationResult: List<GeolocationResultList>? = emptyList(),
)
