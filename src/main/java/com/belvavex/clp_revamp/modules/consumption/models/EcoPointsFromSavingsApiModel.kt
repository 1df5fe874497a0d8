/*
 * Decodes the eco points saved for one contract account from JSON.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if either key is missing, since neither property has a default.
 */
@Serializable
data class EcoPointsFromSavingsApiModel(
    @SerialName("ECOPointSaved") val ecoPointSaved: Int,
    @SerialName("ContractAccount") val contractAccount: String
)
