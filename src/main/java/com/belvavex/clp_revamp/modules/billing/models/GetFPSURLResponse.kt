/*
 * Serializable response holding a status code, a message and an optional FPSURLModel payload,
 * which is null when the field is missing.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GetFPSURLResponse(
    var code: Int,
    var message: String,
    var data: FPSURLModel? = null
)
