/*
 * Serializable wrapper holding one non-null plaintext string for kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class FuelCostAdjustmentDescription(
    val plaintext: String
)
