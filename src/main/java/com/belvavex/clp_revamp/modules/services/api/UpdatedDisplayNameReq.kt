package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * A missing key decodes to an empty string; an explicit null stays null.
 */
@Serializable
data class UpdatedDisplayNameReq (
    val nickName: String? = ""
)
