/*
 * Serializable payload holding an optional numeric code and an optional message.
 */
package com.belvavex.clp_revamp.modules.common

import kotlinx.serialization.Serializable

@Serializable
data class GlobalResponse(
    val code: Int?,
    val message: String?
)
