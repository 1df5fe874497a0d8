package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * childAccount is encoded as a JSON array, and an empty list is still sent as [].
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.RemoveChildAccountReq")
data class RemoveChildAccountReq(
    val ca: String,
    val childAccount: List<String>,
    val contactName: String,
    val contactPhone: String
)
