/*
 * Serializable model whose result, totalCerts and details fields are nullable and default to null,
 * so decoding still succeeds when any is absent.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameItemData(
    val result: String? = null,
    val totalCerts: String? = null,
    val details: List<HallOfFameItemDetails>? = null
)
