/*
 * Holds a single mutable access token string that kotlinx.serialization can encode and decode.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class EvMoveInTokenContentModel(
    var accessToken: String = ""
)
