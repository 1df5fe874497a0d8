/*
 * Serializable response envelope shaped like the child response, but carrying a DataModel payload
 * instead.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupBillDetailFilesResponse(
    val code: Int?,
    val data: DataModel?,
    val message: String?
)
