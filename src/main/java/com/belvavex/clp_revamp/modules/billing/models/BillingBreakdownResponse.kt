/*
 * The same nullable code, data and message envelope, carrying a BreakdownResponse as its data.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingBreakdownResponse(
    val code: Int?,
    val data: BreakdownResponse?,
    val message: String?
)
