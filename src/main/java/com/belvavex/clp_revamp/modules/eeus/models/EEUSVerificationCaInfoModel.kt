/*
 * Decodes a code and message envelope around one verification result; null defaults mean any
 * absent JSON key decodes as null.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EEUSVerificationCaInfoModel(
    @SerialName("code")
    val code: Int? = null,
    @SerialName("data")
    val data: EEUSVerificationModel? = null,
    @SerialName("message")
    val message: String? = null
)
