/*
 * Envelope of a move-in link check reply, carrying a code, a message and optional details.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

/**
 * Decoding needs code and message to be present; data falls back to null when absent.
 */
@Serializable
data class MoveInLinkCheckResponse(
    val code: Int,
    val message: String,
    val data: MoveInLinkCheckData? = null
)
