/*
 * Serializable submit response with a status code, a message and data that may be null.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveOutSubmitResponse(
    val code:Int,
    val data: MoveOutSubmitData?,
    val message: String
)
