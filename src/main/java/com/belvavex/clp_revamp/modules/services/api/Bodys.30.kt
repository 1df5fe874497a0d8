package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable request bodies for the payment service calls.
 */
class Bodys {
    @Serializable
    data class PPSRetrieveTokenReq(
        val referenceNo: String,
        val amount: Int,
        val locale: String,
        val ca: String,
        val payFor: String,
        val returnUrl: String
    )

    @Serializable
    data class PPSEnquiryReq(
        val referenceNo: String,
        val returnUrl: String,
    )

    @Serializable
    data class PPSPayResultReq(
        val dr: String
    )

    /**
     * JSON keys are PascalCase via SerialName; SingleFileFlag may be absent when decoding because
     * it has a default.
     */
    @Serializable
    data class PaymentHistoryData(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("SingleFileFlag")
        val singleFileFlag: String = ""
    )
}
