/*
 * Decodes a token response with kotlinx.serialization, mapping snake_case JSON keys to fields; a
 * missing key gives an empty string, while an explicit JSON null gives null.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LRRefreshTokenModel(

    @SerialName("access_token")
    val accessToken: String? = "",
    @SerialName("refresh_token")
    val refreshToken: String? = "",
    @SerialName("expires_in")
    val expiresIn: String? = ""
) {
    /**
     * Replaces the generated data-class text with the same format listing all three fields.
     */
    override fun toString(): String {
        return "LRRefreshTokenModel(accessToken=$accessToken, refreshToken=$refreshToken, expiresIn=$expiresIn)"
    }
}
