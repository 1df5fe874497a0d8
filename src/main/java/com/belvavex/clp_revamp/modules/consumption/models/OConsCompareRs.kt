/*
 * Serializable wrapper whose "results" key holds a list of ConsumptionBillData entries.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class OConsCompareRs(
    val results: List<ConsumptionBillData>
)
