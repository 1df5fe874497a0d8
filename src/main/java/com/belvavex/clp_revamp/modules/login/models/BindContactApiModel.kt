/*
 * Serializable model pairing a status string with a first-time-bind string, both under capitalized
 * serial names.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BindContactApiModel(
    @SerialName("Status") val status: String,
    @SerialName("FirstTimeBind") var firstTimeBind: String
)
