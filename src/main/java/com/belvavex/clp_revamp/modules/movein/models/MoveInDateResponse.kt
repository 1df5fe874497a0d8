/*
 * Serializable response pairing a Long value with code and message, each defaulted when absent.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveInDateResponse(
    val code: Int = 200,
    val data: Long = 0L,
    val message: String = ""
)
