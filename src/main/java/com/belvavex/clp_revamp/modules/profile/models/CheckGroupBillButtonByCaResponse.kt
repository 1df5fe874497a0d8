/*
 * Serializable response whose fields are all nullable; data defaults to null when absent.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckGroupBillButtonByCaResponse(
    val code: Int?,
    val message: String?,
    val data: DataModel? = null
)
