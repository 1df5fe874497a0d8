/*
 * Decodes a JSON object that carries only a Status string for an associated account.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssociatedAccountApiModel(
    @SerialName("Status")
    val status: String,
)
