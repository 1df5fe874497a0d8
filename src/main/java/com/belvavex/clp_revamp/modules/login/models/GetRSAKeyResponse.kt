/*
 * Serializable reply with mutable nullable code, message and data, all defaulting to null.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class GetRSAKeyResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: String? = null
)
