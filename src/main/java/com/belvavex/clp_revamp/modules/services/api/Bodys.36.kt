package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Bodys {

    @Serializable
    data class SetAppNotification(
        @SerialName("DeviceToken") val deviceToken: String,
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("DeviceType") val deviceType: String,
        @SerialName("Language") val language: String,
        @SerialName("Status") val status: String
    )

    @Serializable
    data class SetBillingDateReq(
        val ca: String,
        val billingDay: String
    )

    @Serializable
    data class SetChannel(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("DispatchType") val dispatchType: String,
        @SerialName("Status") val status: String
    )
}
