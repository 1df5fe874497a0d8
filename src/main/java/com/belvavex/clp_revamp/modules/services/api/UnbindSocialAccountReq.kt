package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name includes Bodys; changing it changes any polymorphic type tag.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.UnbindSocialAccountReq")
data class UnbindSocialAccountReq(
    val provider: String
)
