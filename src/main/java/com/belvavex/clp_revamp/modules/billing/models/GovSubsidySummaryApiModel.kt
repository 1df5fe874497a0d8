/*
 * Serializable wrapper holding a required, non-null list of GovSubsidySummaryResult entries.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GovSubsidySummaryApiModel(
    val results: List<GovSubsidySummaryResult>
)
