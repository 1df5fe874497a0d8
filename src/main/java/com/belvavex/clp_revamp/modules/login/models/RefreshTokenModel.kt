package com.belvavex.clp_revamp.modules.login.models

/**
 * A refreshed token pair as it is saved: each token with its expiry (UTC, "yyyy-MM-dd'T'HH:mm:ss.S'Z'").
 */
data class RefreshTokenModel(
    val accessToken: String,
    val expiresIn: String,
    val refreshToken: String,
    val refreshExpiresIn: String,
    val tokenType: String,
    val scope: String
)
