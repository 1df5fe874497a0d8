/*
 * Serializable result whose @SerialName annotations map capitalized keys to camelCase properties;
 * all four are required non-null Strings.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VelvivelPointStatusApiModel(
    @SerialName("Result")
    val result: String,
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("VelvivelId")
    val velvivelId: String,
    @SerialName("ReturnCode")
    val returnCode: String
)
