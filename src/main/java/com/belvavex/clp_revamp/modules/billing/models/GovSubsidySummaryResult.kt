/*
 * Holds one government subsidy summary decoded with kotlinx.serialization, mapping capitalized
 * JSON keys onto Kotlin properties.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class GovSubsidySummaryResult(
    @SerialName("ContractAccount")
    val contractAccount: String,

    @SerialName("Scheme")
    val schemeCode: String,

    @SerialName("SchemeEn")
    val schemeNameEN: String,

    @SerialName("SchemeZf")
    var schemeNameZH: String,

    @SerialName("Balent")
    var balance: String,

    @SerialName("Expiry")
    var expiry: String
)
