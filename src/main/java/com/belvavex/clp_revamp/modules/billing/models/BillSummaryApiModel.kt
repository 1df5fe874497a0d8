/*
 * Holds one billing summary decoded by kotlinx.serialization, mapping each capitalized JSON key to
 * a property and keeping amounts and dates as raw strings.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding throws a SerializationException if any of the seven keys is
 * missing.
 */
@Serializable
data class BillSummaryApiModel(

    @SerialName("ContractAccount")
    val contractAccount: String,

    @SerialName("DisplayName")
    val displayName: String,

    @SerialName("RateCategory")
    val rateCategory: String,

    @SerialName("DunningAmount")
    val dunningAmount: String,

    @SerialName("NextDueDate")
    val nextDueDate: String,

    @SerialName("PaymentMethod")
    val paymentMethod: String,

    @SerialName("OverDue_Indicator")
    val overDueIndicator: Boolean
)
