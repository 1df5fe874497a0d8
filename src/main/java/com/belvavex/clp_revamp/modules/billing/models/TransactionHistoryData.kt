/*
 * Carries a nullable totalSize and transactions list, plus an outstandingAmount and address that
 * default to null when not supplied.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class TransactionHistoryData(
    val totalSize: Int?,
    val transactions: List<TransactionHistoryModel>?,
    val outstandingAmount: String? = null,
    val address: String? = null
)
