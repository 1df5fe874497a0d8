package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are required: decoding fails when any is missing or null.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSVerificationCaInfoReq")
data class EEUSVerificationCaInfoReq(
    val ca: String,
    val bpName: String,
    val inputType: String,
    val inputValue: String,
)
