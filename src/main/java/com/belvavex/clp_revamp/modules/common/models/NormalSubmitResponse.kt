/*
 * Serializable submit reply holding a numeric code and a text message.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class NormalSubmitResponse(
    var code:Int,
    var message: String
)
