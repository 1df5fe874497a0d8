/*
 * Decodes the history body's uppercase keys into string fields plus a transaction history object
 * of type OTransHist.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only O_TRANS_HIST is nullable, so every other field must decode as a non-null string.
 */
@Serializable
data class EcoPointHistoryDict(
    @SerialName("O_RESULT")
    val oResult: String,
    @SerialName("I_EP_TRANS_ID")
    val iEpTransID: String,
    @SerialName("I_REF_NO")
    val iRefNo: String,
    @SerialName("I_TRANS_REASON_CODE")
    val iTransReasonCode: String,
    @SerialName("I_VKONT")
    val iVkont: String,
    @SerialName("O_TRANS_HIST")
    val oTransHist: OTransHist?
)
