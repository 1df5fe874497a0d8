/*
 * Holds one contract account record decoded with kotlinx.serialization from capitalized JSON keys;
 * every field is a required non-null String, so a missing key makes decoding fail.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveContractAccountResult(
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("ActiveContractAccount")
    val activeContractAccount: String,
    @SerialName("EnglishAddress")
    val englishAddress: String,
    @SerialName("ChineseAddress")
    var chineseAddress: String,
    @SerialName("DisplayName")
    val displayName: String,
    @SerialName("MoveInDate")
    val moveInDate: String
)
