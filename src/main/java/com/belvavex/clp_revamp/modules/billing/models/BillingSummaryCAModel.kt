package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/**
 * One contract account of the billing summary: the account fields of BillingAccountModel plus
 * the latest bill, its charges and the last payment. BillingSummaryMerger updates it in place.
 */
@Serializable
data class BillingSummaryCAModel(
    var category: String? = null,
    var ca: String? = null,
    var isIDVerified: String? = null,
    var type: String? = null,
    var idType: String? = null,
    var idNumber: String? = null,
    var status: String? = null,
    var address: String? = null,
    var isSelected: Boolean? = null,
    var isGroup: Boolean? = false,
    var printDoc: String? = null,
    var validFrom: String? = "",
    var validTo: String? = "",
    var totalDeposit: String? = "",
    var firstBillDate: String? = "",
    var lastBillAmount: String? = "",
    var dunningAmount: String? = "",
    var overDueIndicator: String? = "",
    var paymentMethod: String? = "",
    var qrCode: String? = "",
    var parentCa: String? = "",
    var moveOutDate: String? = "",
    var showInactive: Boolean? = null,
    var bannerCategory: String? = "",
    var messageType: String? = "",
    var payButtonIndicator: String? = "",
    var depositDueDate: String? = "",
    var nextDueDate: String? = "",
    var associatedStatus: Boolean? = null,
    var amendedStatus: Boolean? = null,
    var estimatedStatus: Boolean? = null,
    var dueDate: String? = null,
    var enablePayBill: Boolean? = null,
    var alertMsgType: String? = null,
    var autoPayStatus: String? = null,
    var enableBillExtension: Boolean? = null,
    var enableSelfSelectedBill: Boolean? = null,
    var energyChargeAmount: String? = null,
    var fuelCostAdjustmentAmount: String? = null,
    var othersAmount: String? = null,
    var electronicBill: Boolean? = null,
    var electronicBillMarketingConsent: Boolean? = null,
    var payment: String? = null,
    var paymentAmount: String? = null,
    var payDate: String? = null,
    var flockStatus: String? = null,
    var supplementInfo: Boolean? = null
) : java.io.Serializable
{
    var englishName: String? = null

    /** A supplement-info row, which the summary request leaves out. */
    val isSupplementInfo: Boolean get() = supplementInfo == true

    /** The row's amended / estimated bill status has been loaded (loadBillBreakdown does not ask again). */
    @kotlinx.serialization.Transient
    var isLoadAmendedStatus: Boolean = false
    @kotlinx.serialization.Transient
    var isLoadEstimatedStatus: Boolean = false
}
