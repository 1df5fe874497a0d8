/*
 * Wraps an EmailInfoModel payload with a status code and message; data alone may be omitted from
 * JSON.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class EmailInfoResponse(
    val code: Int?,
    val message: String?,
    var data: EmailInfoModel? = null
)
