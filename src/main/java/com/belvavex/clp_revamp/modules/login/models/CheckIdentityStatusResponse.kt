package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * The identity-verification state of the signed-in profile (profile management, move-in, move-out
 * and AlraVo checks); every field defaults to null.
 */
@Serializable
data class CheckIdentityStatusResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: IdentityStatusData? = null
)
