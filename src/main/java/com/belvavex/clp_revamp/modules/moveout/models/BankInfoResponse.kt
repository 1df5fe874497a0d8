/*
 * Wraps an optional BankInfo with a numeric code and a message.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import kotlinx.serialization.Serializable

/**
 * code and message have no defaults, so decoding fails if either key is missing.
 */
@Serializable
data class BankInfoResponse(var code: Int, var data: BankInfo?, var message: String)
