package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are capitalised; source defaults to Z95 when not given.
 */
@Serializable
data class ValidateContact(
    @SerialName("Channel")
    val channel: String,
    @SerialName("Contact")
    val contact: String,
    @SerialName("Token")
    val token: String,
    @SerialName("Source")
    val source: String = "Z95",
)
