/*
 * Serializable payload for a list of billing accounts; total defaults to 0 and the outstanding
 * amount is kept as text.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingAccountListData(
    val total: Int? = 0,
    val totalOutstandingAmount: String? = null,
    val caList: List<BillingAccountModel>?
)
