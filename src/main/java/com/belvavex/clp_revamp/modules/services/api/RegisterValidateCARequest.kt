package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name is not this file's package path; keep it unchanged, since polymorphic encoding
 * identifies the type by it.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterValidateCARequest")
data class RegisterValidateCARequest(
    val ca: String,
    val customerName: String
)
