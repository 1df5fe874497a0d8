/*
 * Serializable tracking record holding an account, a name, a supply address and result items; the
 * null defaults let absent JSON keys decode as null.
 */
package com.belvavex.clp_revamp.modules.fit.models

import kotlinx.serialization.Serializable

@Serializable
data class FitTrackingProgressData(
    val contractAccount: String? = null,
    val bpName: String? = null,
    val supplyAddress: String? = null,
    val result: List<FitTrackingProgressItem>? = null,
)
