package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Bodys {

    @Serializable
    data class CompleteRegisterRequest(
        val loginName: String,
        val ca: String,
        val mobile: String,
        val email: String,
        val captcha: String,
        val password: String,
        val customerName: String,
        val eServiceEmail: List<String>
    )

    @Serializable
    data class ConsumptionBillData(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("PreviousBills")
        val prevBills: Int,
        @SerialName("SubsequentBills")
        val subsequentBills: Int,
        @SerialName("EvaluationDate")
        val evaluationDate: String,
        @SerialName("IssueNo")
        val issueNo: String
    )

    @Serializable
    data class ConsumptionDataAMI(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("OutputFormat")
        val outputFormat: String,
        @SerialName("StartDate")
        val startDate: String,
        @SerialName("ExpiryDate")
        val expiryDate: String,
        @SerialName("Mode")
        val mode: String,
        @SerialName("ValidateStatus")
        val validateStatus: String
    )
}
