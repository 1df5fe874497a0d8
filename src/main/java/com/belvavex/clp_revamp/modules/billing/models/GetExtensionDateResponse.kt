/*
 * Response envelope where code and message have no defaults and must be present when decoding,
 * while data may be absent and stays null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GetExtensionDateResponse(
    var code: Int,
    var message: String,
    var data: GetExtensionDateData? = null
)
