/*
 * Wraps a CO2 result with a code and message, all three required when decoding.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class CalculateCO2Response (
    val code: Int,
    val data: CalculateCO2Model,
    val message: String
)
