/*
 * Serializable response envelope with a nullable code, message and GovSubsidyinfoModel payload.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GovSubsidyInfoResponse(
    val code: Int?,
    val data: GovSubsidyinfoModel?,
    val message: String?
)
