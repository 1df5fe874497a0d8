/*
 * Serializable response carrying a code, a Boolean result and a message; missing fields take their
 * defaults.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveInCheckDateResponse(
    val code: Int = 200,
    val data: Boolean = false,
    val message: String = ""
)
