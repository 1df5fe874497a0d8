/*
 * Serializable response with an integer code, a message and optional extension date data.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class ExtensionDateSubmitResponse(
    var code: Int,
    var message: String,
    var data: ExtensionDateSubmitData? = null
)
