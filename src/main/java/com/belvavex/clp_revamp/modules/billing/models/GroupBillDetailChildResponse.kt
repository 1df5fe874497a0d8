/*
 * Serializable response envelope pairing a nullable status code and message with a ChildDataModel
 * payload.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupBillDetailChildResponse(
    val code: Int?,
    val data: ChildDataModel?,
    val message: String?
)
