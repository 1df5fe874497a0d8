/*
 * Holds one CO2 result as four optional strings, each null when absent from decoded input.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class CalculateCO2Model (
    val co2Amount: String? = null,
    val co2Unit: String? = null,
    val tree: String? = null,
    val year: String? = null
)
