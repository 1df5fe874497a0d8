/*
 * Kotlinx-serializable model carrying a single string under the serial name Result.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetChannelApiModel(
    @SerialName("Result")
    val result: String
)
