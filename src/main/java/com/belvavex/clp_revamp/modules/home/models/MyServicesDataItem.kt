package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * Decoded with kotlinx.serialization, and also java.io.Serializable so instances can be
 * Java-serialized. type and caNo are non-null with no default, so a payload missing either, or
 * holding null there, fails to decode. Fields from amendedStatus on may be omitted;
 * velvivelGroupIndex then defaults to 0, the others to null.
 */
@kotlinx.serialization.Serializable
data class MyServicesDataItem (

    @SerialName("type") var type: String,
    @SerialName("caNo") var caNo: String,
    @SerialName("address") var address: String?,
    @SerialName("referenceId") var referenceId: String?,
    @SerialName("status") var status: String?,
    @SerialName("currentBillFrom") var currentBillFrom: String?,
    @SerialName("currentBillTo") var currentBillTo: String?,
    @SerialName("dueDate") var dueDate: String?,
    @SerialName("outstandingAmount") var outstandingAmount: String?,
    @SerialName("idNumberSubmit") var idNumberSubmit: String?,
    @SerialName("docStatus") var docStatus: String?,
    @SerialName("docUrl1") var docUrl1: String?,
    @SerialName("docUrl2") var docUrl2: String?,
    @SerialName("effDate") var effDate: String?,
    @SerialName("submitDate") var submitDate: String?,
    @SerialName("totalDeposit") var totalDeposit: String?,
    @SerialName("amendedStatus") var amendedStatus: Boolean? = null,
    @SerialName("estimatedStatus") var estimatedStatus: Boolean? = null,
    @SerialName("overDueIndicator") var overDueIndicator: String? = null,
    @SerialName("velvivelEmail") var velvivelEmail: String? = null,
    @SerialName("velvivelPoint") var velvivelPoint: String? = null,
    @SerialName("velvivelId") var velvivelId: String? = null,
    @SerialName("displayVelvivelPointButton") var displayVelvivelPointButton: String? = null,
    @SerialName("labelType") var labelType: String? = null,
    @SerialName("velvivelGroupIndex") var velvivelGroupIndex: Int? = 0,
    @SerialName("zzStatus") var zzStatus: String? = null,
    @SerialName("edgeCase") var edgeCase: List<Int>? = null
) : Serializable
