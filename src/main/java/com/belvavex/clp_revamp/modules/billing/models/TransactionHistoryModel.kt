/*
 * Holds one billing transaction record for kotlinx.serialization, with each serialized key spelled
 * the same as its property.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the input. total, showYear, showBlueLine, dayMonth
 * and typeLabel are var, so they can be reassigned after decoding.
 */
@Serializable
data class TransactionHistoryModel(
    @SerialName("ca")
    val ca: String? = null,
    @SerialName("type")
    val type: String?,
    @SerialName("tranDate")
    val tranDate: String?,
    @SerialName("fromDate")
    val fromDate: String?,
    @SerialName("toDate")
    val toDate: String?,
    @SerialName("total")
    var total: String?,
    @SerialName("method")
    val method: String?,
    @SerialName("printDoc")
    val printDoc: String?,
    @SerialName("showYear")
    var showYear: Boolean? = null,
    @SerialName("showBlueLine")
    var showBlueLine: Boolean? = null,
    @SerialName("dayMonth")
    var dayMonth: String? = null,
    @SerialName("typeLabel")
    var typeLabel: String? = null
)
