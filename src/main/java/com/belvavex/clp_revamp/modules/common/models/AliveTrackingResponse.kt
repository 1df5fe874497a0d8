/*
 * Serializable reply with an optional code, message and Boolean data, each null if absent.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class AliveTrackingResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: Boolean? = null
)
