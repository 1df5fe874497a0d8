/*
 * Wraps the decoded "results" array of bill records, with `data` as a second name for it.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionBillDataApiModel(
    @SerialName("results") val results: List<ConsumptionBillData>
) {
    /**
     * Returns the same list instance as results.
     */
    val data: List<ConsumptionBillData>
        get() = results
}
