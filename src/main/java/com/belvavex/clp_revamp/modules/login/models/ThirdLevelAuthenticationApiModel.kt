/*
 * Decodes a third-level authentication response with kotlinx.serialization, mapping capitalized
 * account keys through SerialName while the token fields use their property names as keys.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only RateCategory may be missing or null; any other absent key makes decoding throw a
 * SerializationException.
 */
@Serializable
data class ThirdLevelAuthenticationApiModel(
    @SerialName("Status")
    val status: String,
    @SerialName("BPNumber")
    val bpNumber: String,
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("MultipleAccount")
    val multipleAccount: String,
    @SerialName("RateCategory")
    val rateCategory: String? = "",
    @SerialName("IdentificationType")
    val identificationType: String,
    val accessToken: String,
    val expiresIn: String,
    val refreshToken: String,
    val refreshTokenExpiresIn: String,
    val refreshTokenIssuedAt: String,
    val refreshTokenStatus: String
) {
    /** True when the multiple-account flag is "X" or "Y". */
    fun isMultipleAccountSpecial(): Boolean {
        // The match is exact and case-sensitive, so "x" or " X" returns false.
        return multipleAccount == "X" || multipleAccount == "Y"
    }
}
