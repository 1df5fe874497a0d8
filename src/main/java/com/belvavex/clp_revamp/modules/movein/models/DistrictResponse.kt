/*
 * Serializable envelope around the district payload; code defaults to 200, but message and data
 * have no defaults.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class DistrictResponse(
    val code: Int = 200,
    val message: String,
    val data: DistrictMessageResponse,
)
