package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * Answer of the token refresh; data carries the new pair and the access token's expiry.
 */
@Serializable
data class RefreshTokenResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: RefreshTokenData? = null
)

@Serializable
data class RefreshTokenData(
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var expiresIn: String? = null
)
