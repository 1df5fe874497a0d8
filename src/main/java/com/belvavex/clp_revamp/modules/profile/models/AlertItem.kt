/*
 * Holds one alert record decoded from JSON, with every value, including percentage and date, kept
 * as raw text.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String without a default, so decoding fails when any key is missing
 * or null.
 */
@Serializable
data class AlertItem(
    @SerialName("AlertType")
    val alertType: String,
    @SerialName("DispatchType")
    val dispatchType: String,
    @SerialName("Status")
    val status: String,
    @SerialName("Percentage")
    val percentage: String,
    @SerialName("NextChangeDate")
    val nextChangeDate: String,
)
