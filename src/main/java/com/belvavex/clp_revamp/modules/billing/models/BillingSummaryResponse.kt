/*
 * Response envelope that pairs a code and a message with an optional billing summary payload.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingSummaryResponse (
    val code: Int?,
    val data: BillingSummaryModel?,
    val message: String?,
)
