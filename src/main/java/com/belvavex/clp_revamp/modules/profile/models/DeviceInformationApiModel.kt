/*
 * Maps a JSON object with capitalized keys onto five string properties of the same meaning.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Every property is a non-null String without a default, so decoding fails if any key is missing
 * or null.
 */
@Serializable
data class DeviceInformationApiModel(
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("DeviceToken")
    val deviceToken: String,
    @SerialName("DeviceType")
    val deviceType: String,
    @SerialName("Status")
    val status: String,
    @SerialName("Change")
    val change: String
)
