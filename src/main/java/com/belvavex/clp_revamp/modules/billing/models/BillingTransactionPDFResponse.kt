/*
 * Kotlinx-serializable response holding a code, a data string and a message, each of which may be
 * null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingTransactionPDFResponse(
    val code: Int?,
    val data: String?,
    val message: String?
)
