/*
 * Serializable wrapper holding a numeric code, a message and a transaction history payload, each
 * nullable.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class TransactionHistoryResponse(
   val code: Int?,
   val data: TransactionHistoryData?,
   val message: String?
)
