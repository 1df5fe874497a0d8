/*
 * Serializable response envelope whose data field carries a BillingInsightModel, or null when that
 * field is absent.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingInsightCardResponse(
    val data: BillingInsightModel?=null
)
