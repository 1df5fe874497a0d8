package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ContractAccount is required; a missing ResendEmail or Email decodes as an empty string.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.CheckPasswordExist")
data class CheckPasswordExist(
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("ResendEmail")
    val resendEmail: String = "",
    @SerialName("Email")
    val email: String = ""
)
