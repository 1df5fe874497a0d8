/*
 * Serializable response wrapper: a code defaulting to empty and a required message payload.
 */
package com.belvavex.clp_revamp.modules.account.models

import kotlinx.serialization.Serializable

@Serializable
data class AccountDetailApiBaseModel(
    val code: String = "",
    val message: AccountDetailApiModel
)
