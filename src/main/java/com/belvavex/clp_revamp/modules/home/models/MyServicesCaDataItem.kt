package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * One contract account or application of the user, as myServicesCA and myServicesDomeoBilling
 * return it. The app builds bare items too (a reference id and edge case code only) to reopen a
 * pending application.
 */
@kotlinx.serialization.Serializable
data class MyServicesCaDataItem(
    @SerialName("type") var type: String? = null,
    @SerialName("caNo") var caNo: String = "",
    @SerialName("address") var address: String? = null,
    @SerialName("category") var category: String? = null,
    @SerialName("status") var status: String? = null,
    @SerialName("currentBillFrom") var currentBillFrom: String? = null,
    @SerialName("currentBillTo") var currentBillTo: String? = null,
    @SerialName("isSelected") var isSelected: Boolean = false,
    @SerialName("dueDate") var dueDate: String? = null,
    @SerialName("outstandingAmount") var outstandingAmount: String? = null,
    @SerialName("submitDate") var submitDate: String? = null,
    @SerialName("referenceId") var referenceId: String? = null,
    @SerialName("totalDeposit") var totalDeposit: String? = null,
    @SerialName("evTarriffType") var evTarriffType: String? = null,
    @SerialName("velvivelEmail") var velvivelEmail: String? = null,
    @SerialName("velvivelPoint") var velvivelPoint: String? = null,
    @SerialName("velvivelId") var velvivelId: String? = null,
    @SerialName("labelType") var labelType: String? = null,
    @SerialName("edgeCase") var edgeCaseCode: List<Int>? = null
) : Serializable {
    // The account's state flags the account detail page shows: inactive, amended or estimated
    // bill, overdue ("X"), and a pending move-out (its request, else its date).
    var showInactive: Boolean? = null
    var amendedStatus: Boolean? = null
    var estimatedStatus: Boolean? = null
    var overDueIndicator: String? = null
    var moveOutModel: MoveOutInfo? = null
    var moveOutDate: String? = null

    /** A move-out request of the account: the day it takes effect. */
    @kotlinx.serialization.Serializable
    data class MoveOutInfo(var effDate: String? = null) : Serializable
}
