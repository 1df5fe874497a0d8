/*
 * Holds a flat record of seventeen string fields that kotlinx.serialization reads from and writes
 * to JSON. Each @SerialName maps a PascalCase JSON key to a camelCase property, and encoding
 * writes those same keys back.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so with a default Json configuration any
 * missing key or JSON null makes decoding fail. Dates and codes stay raw text and are not parsed
 * here.
 */
@Serializable
data class ProgressCheckAP(
    @SerialName("ApplicationRefNo")
    val applicationRefNo: String,

    @SerialName("ApplicationType")
    val applicationType: String,

    @SerialName("BPNo")
    val bpNo: String,

    @SerialName("BPName")
    val bpName: String,

    @SerialName("SubmissionDate")
    val submissionDate: String,

    @SerialName("SupplyAddress")
    val supplyAddress: String,

    @SerialName("CurrentStatus")
    val currentStatus: String,

    @SerialName("ServiceOrderNo")
    val serviceOrderNo: String,

    @SerialName("ActRequiredStringID")
    val actRequiredStringID: String,

    @SerialName("AddInfoStringID")
    val addInfoStringID: String,

    @SerialName("ActRequiredMsg")
    val actRequiredMsg: String,

    @SerialName("AddInfoMsg")
    val addInfoMsg: String,

    @SerialName("ContractAccount")
    val contractAccount: String,

    @SerialName("CRMTrxNo")
    val crmTrxNo: String,

    @SerialName("StatusTrack")
    val statusTrack: String,

    @SerialName("MoveInCA")
    val moveInCA: String,

    @SerialName("ApplChannel")
    val applChannel: String
)
