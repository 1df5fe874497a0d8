/*
 * Holds the string decoded from the "Result" key of a JSON reply.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class EmailCheckApiModel(
    @SerialName("Result")
    val result: String
)
