/*
 * Maps one contract-account JSON object with PascalCase keys onto Kotlin properties through
 * kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the five keys is missing or null.
 */
@Serializable
data class ContractAccountsBaseApiModel(
    @SerialName(value = "DisplayName")
    val displayName: String,
    @SerialName(value = "ContractAccount")
    val contractAccount: String,
    @SerialName(value = "SecondaryContractAccount")
    val secondaryContractAccount: String,
    @SerialName(value = "Type")
    val type: String,
    @SerialName(value = "Status")
    val status: String,
)
