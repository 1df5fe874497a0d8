/*
 * Serializable wrapper with one non-null plaintext string, shaped like
 * FuelCostAdjustmentDescription.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class Introduction(
    val plaintext: String
)
