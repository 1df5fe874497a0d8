package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing date field decodes as an empty string; an explicit null stays null.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq")
data class CheckMoveInDateReq(
    val date: String? = ""
)
