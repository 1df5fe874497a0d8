/*
 * Holds one secondary association record decoded from JSON by kotlinx.serialization, mapping each
 * property to a capitalized key; none has a default, so all six keys must be present as strings.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SecondaryAssociationApiModel(
    @SerialName("DisplayName") val displayName: String,
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("SecondaryContractAccount") val secondaryContractAccount: String,
    @SerialName("Type") val type: String,
    @SerialName("Email") val email: String,
    @SerialName("Status") val status: String,
)
