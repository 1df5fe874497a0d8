/*
 * Serializable response whose code, message and data default to null, so missing JSON fields still
 * decode.
 */
package com.belvavex.clp_revamp.modules.fit.models

import kotlinx.serialization.Serializable

@Serializable
data class FitTrackingProgressResponse(
    val code: Int? = null,
    val message: String? = null,
    val data: FitTrackingProgressData? = null
) {
}
