/*
 * Declares a serializable record whose properties are filled from uppercase JSON keys through
 * @SerialName, with the ORDER_OBJ object decoded into the nested IREpTransID wrapper.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so with default kotlinx.serialization settings
 * decoding throws when any key is absent or null; EP_TRANS_AMT and BAL_CF must be JSON integers
 * that fit a Long.
 */
@Serializable
data class EcoPointHistoryResult(
    @SerialName("O_RESULT")
    val oResult: String,
    @SerialName("MANDT")
    val mandt: String,
    @SerialName("EP_TRANS_ID")
    val epTransID: String,
    @SerialName("VALUE_DT")
    val valueDt: String,
    @SerialName("VKONT")
    val vkont: String,
    @SerialName("EP_TRANS_REASON")
    val epTransReason: String,
    @SerialName("REF_NO")
    val refNo: String,
    @SerialName("EP_TRANS_AMT")
    val epTransAmt: Long,
    @SerialName("REMARKS")
    val remarks: String,
    @SerialName("BAL_EXPIRY_FLAG")
    val balExpiryFlag: String,
    @SerialName("LAST_BELNR")
    val lastBelnr: String,
    @SerialName("CREATE_DT")
    val createDt: String,
    @SerialName("CREATE_USER")
    val createUser: String,
    @SerialName("CHANGED_DT")
    val changedDt: String,
    @SerialName("CHANGED_USER")
    val changedUser: String,
    @SerialName("BAL_CF")
    val balCF: Long,
    @SerialName("REASON_DESC_EN")
    val reasonDescEn: String,
    @SerialName("REASON_DESC_ZF")
    val reasonDescZf: String,
    @SerialName("ORDER_OBJ")
    val orderObj: IREpTransID
)
