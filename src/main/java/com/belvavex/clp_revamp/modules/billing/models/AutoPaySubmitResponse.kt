/*
 * Serializable code and message, plus nullable data that defaults to an empty string.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class AutoPaySubmitResponse (
    var code: Int,
    var message: String,
    var data: String?=""
)
