/*
 * Serializable response wrapper holding nullable code, account details and message.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class AccountDetailsByCaResponse(val code: Int?, val data: AccountDetails?, val message: String?)
