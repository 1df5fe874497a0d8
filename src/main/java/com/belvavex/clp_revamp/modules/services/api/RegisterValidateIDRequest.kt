package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields are non-null with no defaults, so decoding fails if any field is missing.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterValidateIDRequest")
data class RegisterValidateIDRequest(
    val ca: String,
    val customerName: String,
    val type: String,
    val value: String
    )
