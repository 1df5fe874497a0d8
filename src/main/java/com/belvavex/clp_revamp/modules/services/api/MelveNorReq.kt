package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes; explicit null is still allowed.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.MelveNorReq")
data class MelveNorReq(
    val origin: String? = "",
    val ca: String? = "",
    val firstLogin: Boolean? = false,
)
