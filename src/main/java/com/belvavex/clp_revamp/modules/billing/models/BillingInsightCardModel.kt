/*
 * Serializable wrapper around one optional BillInsightModelList, which defaults to null when the
 * field is missing.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingInsightCardModel(
    val billInsightModelList: BillInsightModelList?=null
)
