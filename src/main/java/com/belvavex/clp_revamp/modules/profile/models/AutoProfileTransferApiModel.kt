/*
 * Serializable response whose status string is read from the JSON key "Status".
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AutoProfileTransferApiModel(
    @SerialName("Status")
    val status: String,
)
