/*
 * Defines a kotlinx-serializable record of ten string fields, each nullable and defaulting to
 * null, so decoding input that omits any key still succeeds.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameItemDetails(
    val customerName: String? = null,
    val certificateNumber: String? = null,
    val rePurchased: String? = null,
    val reCLanguage: String? = null,
    val issueDate: String? = null,
    val additionalName: String? = null,
    val co2EmissionValue: String? = null,
    val co2Unit: String? = null,
    val year: String? = null,
    val imgBase64: String? = null
)
