package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing payment history result
 */
@Serializable
data class PaymentHistoryResult(
    @SerialName("PostingDate")
    val postingDate: String,
    @SerialName("Amount")
    val amount: String,
    @SerialName("PrintDocNo")
    val printDocument: String,
    @SerialName("DocType")
    val documentType: String,
    @SerialName("PaymentMethodChi")
    val dtChineseDesc: String,
    @SerialName("PaymentMethodEng")
    val dtEnglishDesc: String,
    @SerialName("FromDate")
    val fromDate: String,
    @SerialName("ToDate")
    val toDate: String,
    // Optional flags, default to false when absent
    val showYear: Boolean = false,
    val isBill: Boolean = false,
    val showBlueLine: Boolean = false
)
