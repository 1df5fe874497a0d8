/*
 * Holds one verification outcome as two boolean flags and three text fields, all null when the key
 * is absent; each SerialName must keep matching its JSON key, or decoding that field fails.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EEUSVerificationModel(
    @SerialName("result")
    val result: Boolean? = null,

    @SerialName("errorMsg")
    val errorMsg: String? = null,

    @SerialName("supplyAdress")
    val supplyAdress: String? = null,

    @SerialName("idenResult")
    val idenResult: Boolean? = null,

    @SerialName("rateCategory")
    val rateCategory: String? = null,
)
