/*
 * Serializable model carrying a contract account, a channel and a masked email, each mapped to its
 * capitalized serial name.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForgotLoginIdApiModel(
    @SerialName("ContractAccount") val ContractAccount: String,
    @SerialName("Channel") val Channel: String,
    @SerialName("MaskedEmail") val MaskedEmail: String
)
