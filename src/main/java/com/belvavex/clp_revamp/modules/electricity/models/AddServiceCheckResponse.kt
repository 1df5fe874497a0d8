/*
 * Serializable reply model with a status code, a message and an optional boolean result.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON fields default to code 200 and null data; message must be present.
 */
@Serializable
data class AddServiceCheckResponse(
    @SerialName("code")
    val code: Int = 200,
    val message : String,
    val data: Boolean? = null,
)
