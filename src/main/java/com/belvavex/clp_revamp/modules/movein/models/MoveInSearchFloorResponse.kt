/*
 * Serializable envelope with a required code and message; data defaults to null when omitted.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveInSearchFloorResponse(
    val code: Int,
    val data: MoveInSearchFloorData? = null,
    val message: String,
)
