/*
 * Serializable holder for a numeric code and a message, both nullable and defaulting to null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class SubmitGroupBillModel(
    var code: Int? = null,
    var message: String? = null,
)
