/*
 * Holds account identifiers and token fields as strings that kotlinx.serialization converts to and
 * from JSON.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginModel(
    @SerialName("LoginId") val loginID: String,
    @SerialName("Email") val email: String,
    @SerialName("RateCategory") val rateCategory: String,
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("GroupCA") val groupCA: String,
    @SerialName("SecondaryCAList") val secondaryCAList: String,
    val accessToken: String,
    val expiresIn: String,
    val refreshToken: String,
    val refreshTokenExpiresIn: String,
    val refreshTokenIssuedAt: String,
    val refreshTokenStatus: String
)
