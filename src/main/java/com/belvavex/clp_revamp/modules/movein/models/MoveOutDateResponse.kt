/*
 * Serializable response envelope carrying a numeric code, a message and a move-out date payload.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveOutDateResponse(
    val code: Int,
    val data: MoveOutDateModel,
    val message: String
)
