/*
 * Carries a serializable reply's code and message, both required when decoding since neither has a
 * default.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class SaveTurnOnResponse(
    var code: Int,
    var message: String
)
