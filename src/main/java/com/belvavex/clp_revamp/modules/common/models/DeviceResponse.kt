/*
 * Serializable pair of an integer code and a message string.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class DeviceResponse(
    var code: Int,
    var message: String
)
