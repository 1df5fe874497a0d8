/*
 * A serializable wrapper whose items list decodes as null when absent.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillInsightModelList(
    val items: List<BillInsightCardModel>? = null
)
