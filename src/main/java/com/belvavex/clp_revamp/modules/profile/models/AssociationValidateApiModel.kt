/*
 * Holds a decoded association validation result that pairs two contract accounts.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the PascalCase JSON keys, and all four are required because none has a default.
 */
@Serializable
data class AssociationValidateApiModel(
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("SecondaryContractAccount")
    val secondaryContractAccount: String,
    @SerialName("Type")
    val type: String,
    @SerialName("Status")
    val status: String,
)
