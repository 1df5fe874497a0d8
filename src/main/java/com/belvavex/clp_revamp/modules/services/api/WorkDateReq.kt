package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serialized under the name it has as a nested class of Bodys
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.WorkDateReq")
data class WorkDateReq (
    val date: String? = "",
    val days: String? = "",
    val premiseNo: String? = ""
)
