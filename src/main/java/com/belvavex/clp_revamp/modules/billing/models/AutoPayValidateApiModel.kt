/*
 * Serializable single-field model that maps the serialized key "Status" onto the status property.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AutoPayValidateApiModel(
    @SerialName("Status")
    val status: String
)
