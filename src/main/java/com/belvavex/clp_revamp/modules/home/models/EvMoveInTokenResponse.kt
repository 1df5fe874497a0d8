/*
 * Wraps a code, a message and an EvMoveInTokenModel payload, each null when absent.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class EvMoveInTokenResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: EvMoveInTokenModel? = null
)
