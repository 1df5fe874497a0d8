/*
 * Serializable response envelope that pairs a code and a message with the account list data, all
 * of them nullable.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingAccountListResponse(
    val code: Int?,
    val data: BillingAccountListData?,
    val message: String?
)
