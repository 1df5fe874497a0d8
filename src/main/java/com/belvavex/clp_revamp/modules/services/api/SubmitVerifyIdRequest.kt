package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request body for submitting an ID verification
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitVerifyIdRequest")
data class SubmitVerifyIdRequest(
    val recordId: String = "",
    val idType: String? = "",
    val ca: String? = "",
    val bpNumber: String? = "",
    val submitChannel: String? = ""
)
