/*
 * Holds one registration-authentication response decoded by kotlinx.serialization, mapping
 * capitalised JSON keys onto Kotlin properties, with the six token properties matched under their
 * own names.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the five properties with a default of "" may be missing from the input. The others,
 * including the nullable StatusId, StatusMsg and StatusNum, have no default, so by default they
 * must be present even when null.
 */
@Serializable
data class RegisterAuthenticationApiModel (
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("Channel") val channel: String,
    @SerialName("FullName") val fullName: String,
    @SerialName("CurrCnt") val currCnt: String,
    @SerialName("CurrAns") val currAns: String,
    @SerialName("Status") val status: String,
    @SerialName("StatusId") val statusId: String?,
    @SerialName("StatusMsg") val statusMsg: String?,
    @SerialName("StatusNum") val statusNum: String?,
    @SerialName("NextQues") val nextQues: String,
    @SerialName("NextCnt") val nextCnt: String,
    @SerialName("Hint") val hint: String,
    @SerialName("Partner") val partner: String,
    @SerialName("MultipleAccount") val multipleAccount: String,
    @SerialName("SecondaryCAList") val secondaryCAList: String,
    @SerialName("RateCategory") val rateCategory: String ?= "",
    @SerialName("ParentInd") val parentInd: String ?= "",
    @SerialName("MktConsent") val mktConsent: String ?= "",
    @SerialName("MaxAttempt") val maxAttempt: String ?= "",
    @SerialName("TempAccessToken") val tempAccessToken: String ?= "",
    val accessToken: String,
    val expiresIn: String,
    val refreshToken: String,
    val refreshTokenExpiresIn: String,
    val refreshTokenIssuedAt: String,
    val refreshTokenStatus: String,
) {
    /**
     * The match is exact and case-sensitive, so "X" gives true but "x" or "" gives false.
     */
    fun hasMultipleAccount () : Boolean = multipleAccount == "X" || multipleAccount == "Y"
}
