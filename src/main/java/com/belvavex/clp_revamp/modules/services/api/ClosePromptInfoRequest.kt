package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys use the property names as written; absent keys decode as empty strings.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.ClosePromptInfoRequest")
data class ClosePromptInfoRequest(
    val pageCode: String? = "",
    val promptCode: String? = "",
    val triggerChannel: String? = ""
)
