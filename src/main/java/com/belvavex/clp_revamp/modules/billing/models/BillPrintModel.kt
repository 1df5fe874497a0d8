/*
 * Carries everything a printed bill needs, including account and customer details, the transaction
 * list, heading labels and date-range choices, all nullable so any subset can be filled.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer treats absent fields as null
 * instead of failing to decode.
 */
@Serializable
data class BillPrintModel(
    var transactions: List<TransactionHistoryModel>? = null,
    var ca: String? = null,
    var address: String? = null,
    var mobile: String? = null,
    var fullName: String? = null,
    var dunningAmount: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var accountTitle: String? = null,
    var historyTitle: String? = null,
    var dateTitle: String? = null,
    var paymentTitle: String? = null,
    var amountTitle: String? = null,
    var selectDate: String? = null,
    var fromDate: String? = null,
    var toDate: String? = null,

    var selectDateList: List<String>? = null
)
