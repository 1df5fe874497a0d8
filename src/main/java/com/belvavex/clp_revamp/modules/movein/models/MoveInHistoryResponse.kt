/*
 * Serializable response whose MoveInHistoryNewModel payload stays null when the input omits it.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveInHistoryResponse(
    val code: Int = 200,
    val message: String = "",
    val data: MoveInHistoryNewModel? = null
)
