/*
 * Holds one billing account's details as nullable fields, mostly strings, and can be written and
 * read both by kotlinx.serialization and by Java serialization.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/**
 * On decoding, absent keys take the declared defaults: null for some fields, empty strings for
 * others, and false for isGroup. isSelected, printDoc and bannerCategory can be changed after
 * construction, which also changes equals and hashCode.
 */
@Serializable
data class BillingAccountModel(
    val category: String? = null,
    val ca: String? = null,
    val isIDVerified: String? = null,
    val type: String? = null,
    val idType: String? = null,
    val idNumber: String? = null,
    val status: String? = null,
    val address: String? = null,
    var isSelected: Boolean? = null,
    val isGroup: Boolean? = false,
    var printDoc: String? = null,
    val validFrom: String? = "",
    val validTo: String? = "",
    val totalDeposit: String? = "",
    val firstBillDate: String? = "",
    val lastBillAmount: String? = "",
    val dunningAmount: String? = "",
    val overDueIndicator: String? = "",
    val paymentMethod: String? = "",
    val qrCode: String? = "",
    val parentCa: String? = "",
    val moveOutDate: String? = "",
    val showInactive: Boolean? = null,
    var bannerCategory: String? = "",
    val messageType: String? = "",
    val payButtonIndicator: String? = "",
    val depositDueDate: String? = "",
    val nextDueDate: String? = "",
    val bulkType: String? = null,
    val multiContractFlag: String? = "",
    val parentAccountFlag: String? = ""
): java.io.Serializable
