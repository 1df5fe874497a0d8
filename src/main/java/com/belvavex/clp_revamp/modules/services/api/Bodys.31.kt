package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {
    @Serializable
    data class ProgressTrackingReq(
        val caNo: String? = "",
    )

    /**
     * The SerialName annotations fix the JSON keys, so renaming these properties leaves the wire
     * format unchanged.
     */
    @Serializable
    data class ProjectedConsumption(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("AMI_Flag") val amiFlag: String,
        @SerialName("RateCategory") val rateCategory: String,
    )

    @Serializable
    data class ProgressCheckBody(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("Tel") val tel: String,
        @SerialName("Language") val language: String,
    )

    /**
     * A missing key decodes as an empty string; only an explicit null gives null.
     */
    @Serializable
    data class ProfileSubmitRequest(
        val recordId: String? = "",
        val idName: String? = "",
        val submitChannel: String? = "",
        val entryPoint: String? = "",
    )

}
