/*
 * Holds one consumption record decoded by kotlinx.serialization, with each property mapped from
 * its JSON key through @SerialName.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every reading arrives as a String rather than a number, and only the total and the validation
 * status are var, so they can be overwritten after decoding.
 */
@Serializable
data class ConsumptionDataAmi(
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("Mode") val mode: String,
    @SerialName("StartDate") val startDate: String,
    @SerialName("ExpiryDate") val expiryDate: String,
    @SerialName("kWH_Total") var kWHTotal: String,
    @SerialName("kWH_OnPeak") val kWHOnPeak: String,
    @SerialName("KWH_Shoulder") val kwhShoulder: String,
    @SerialName("kWH_OffPeak") val kWHOffPeak: String,
    @SerialName("ValidateStatus") var validateStatus: String,
)
