package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Both passwords default to empty strings, but explicit null is still accepted.
 */
@Serializable
data class ChangePwdReq(
    val oldPassword : String? = "",
    val newPassword : String?  = "",
)
