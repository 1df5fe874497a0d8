/*
 * Kotlinx-serializable model carrying a single string under the serial name Status.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransferProfileApiModel(
    @SerialName("Status")
    val status: String
)
