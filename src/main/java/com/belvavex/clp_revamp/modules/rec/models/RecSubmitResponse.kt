/*
 * Serializable submit reply pairing a numeric code and message with an optional RecSubmitModel
 * payload, which defaults to null.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class RecSubmitResponse(
    val code: Int,
    val data: RecSubmitModel? = null,
    val message: String
)
