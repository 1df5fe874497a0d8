/*
 * Serializable response envelope pairing a nullable status code and message with a nullable
 * billing summary.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingOutstandingBalanceInfoWithCaResponse(
    val code: Int?,
    val data: BillingSummaryCAModel?,
    val message: String?
)
