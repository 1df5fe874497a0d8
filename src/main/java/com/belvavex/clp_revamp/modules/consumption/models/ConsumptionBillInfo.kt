/*
 * Models one decoded bill-info response whose properties map to upper-case JSON keys prefixed I_
 * or O_, including nested return-code and consumption-comparison objects.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs every key except O_CONS_COMPARE_RS; when that key is absent, the property falls
 * back to null.
 */
@Serializable
data class ConsumptionBillInfo(
    @SerialName("O_RESULT") val oResult: String,
    @SerialName("I_EVAL_DT") val iEvalDt: String, //Todo: Is this a date type?
    @SerialName("I_ISSUE_NO") val iIssueNo: String,
    @SerialName("I_PREVIOUS_BILLS") val iPreviousBills: Long,
    @SerialName("I_SUBSEQUENT_BILLS") val iSubsequentBills: Long,
    @SerialName("I_VKONT") val iVkont: String,
    @SerialName("O_DISP_SEQ") val oDispSeq: Long,
    @SerialName("O_RETURN_CODES") val oReturnCodes: OReturnCodes,
    @SerialName("O_CONS_COMPARE_RS") val oConsCompareRs: OConsCompareRs? = null,
)
