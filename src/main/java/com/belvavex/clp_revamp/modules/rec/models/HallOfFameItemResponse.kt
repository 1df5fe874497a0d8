/*
 * Holds a required Int code, so decoding fails without it, plus a message and a HallOfFameItemData
 * payload that default to null.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameItemResponse(
    val code: Int,
    val message: String? = null,
    val data: HallOfFameItemData? = null
)
