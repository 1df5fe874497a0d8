/*
 * Serializable page of billing summary data, in which the paging counts default to zero and every
 * other field defaults to null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingSummaryModel(
    val totalOutstandingAmount: String? = null,
    val numberOfCa: Int? = null,
    val caList: List<BillingSummaryCAModel>? = null,
    val total: Int = 0,
    val pageNumber: Int = 0,
    val pageSize: Int = 0,
)
