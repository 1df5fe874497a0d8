/*
 * Carries one projected-consumption record decoded by kotlinx.serialization, mapping each JSON key
 * named in @SerialName to a String property, so callers must parse amounts, dates and percentages
 * themselves.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any listed key is absent; only deviationPercent
 * and messageType are var and can be reassigned after decoding.
 */
@Serializable
data class ProjectedConsumptionApiModel(
    @SerialName("AMI_Flag") val amiFlag: String,
    @SerialName("TariffType") val tariffType: String,
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("CurrentAmount") val currentAmount: String,
    @SerialName("CurrentConsumption") val currentConsumption: String,
    @SerialName("CurrentFromDate") val currentFromDate: String,
    @SerialName("CurrentToDate") val currentToDate: String,
    @SerialName("DeviationPercent") var deviationPercent: String,
    @SerialName("FirstBillDate") val firstBillDate: String,
    @SerialName("ProjectAmount") val projectAmount: String,
    @SerialName("ProjectConsumption") val projectConsumption: String,
    @SerialName("ProjectFromDate") val projectFromDate: String,
    @SerialName("ProjectToDate") val projectToDate: String,
    @SerialName("MessageType") var messageType: String
)
