package com.belvavex.clp_revamp.modules.services.api

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {
    @Serializable
    data class GetNotificationCustomerInfoReq(
        @SerialName("ca")  val ca: String,
        @SerialName("address")  val address: String
    )

    @Serializable
    data class GetOutstandingBalanceListPageReq(
        @SerialName("pageNumber") val pageNumber: Int,
        @SerialName("pageSize") val pageSize: Int,
        @SerialName("sortedCAList") val sortedCAList: List<BillingAccountModel>
    )

    /**
     * Under default kotlinx Json settings, fields left at their defaults are omitted from the
     * encoded body.
     */
    @Serializable
    data class GetFloorAndUnitReq(
        @SerialName("connectionId") val connectionId: String? = "",
        @SerialName("tariffType") val tariffType: String? = ""
    )
}
