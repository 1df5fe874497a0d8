package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is absent.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.CompareConsumption")
data class CompareConsumption(
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("AMI_Flag")
    val amiFlag: String
)
