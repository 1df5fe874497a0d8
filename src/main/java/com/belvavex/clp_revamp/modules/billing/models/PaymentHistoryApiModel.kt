/*
 * Wraps the JSON results array of PaymentHistoryResult items, and that key is required.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentHistoryApiModel(
    val results: List<PaymentHistoryResult>
)
