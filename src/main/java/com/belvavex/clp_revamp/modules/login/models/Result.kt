/*
 * Serializable contract account with English and Chinese addresses; JSON key Eng_Address fills the
 * property address.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Result(
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("Eng_Address") val address: String,
    @SerialName("Chi_Address") val chiAddress: String
)
