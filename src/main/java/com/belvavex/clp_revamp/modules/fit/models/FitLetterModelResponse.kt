/*
 * Serializable response wrapping a letter payload with a numeric code and message, all nullable.
 */
package com.belvavex.clp_revamp.modules.fit.models

import kotlinx.serialization.Serializable

@Serializable
data class FitLetterModelResponse(
    val code: Int? = null,
    val data: FitLetterModel? = null,
    val message: String? = null,
)
