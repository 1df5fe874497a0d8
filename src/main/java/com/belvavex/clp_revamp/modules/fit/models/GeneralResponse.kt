/*
 * Serializable code-and-message response; neither field has a default, so decoding requires both.
 */
package com.belvavex.clp_revamp.modules.fit.models

import kotlinx.serialization.Serializable

@Serializable
data class GeneralResponse(
    val code: Int,
    val message: String
) {
}
