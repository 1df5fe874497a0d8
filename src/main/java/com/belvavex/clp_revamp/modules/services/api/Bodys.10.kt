package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Bodys {
    @Serializable
    data class DashboardRequest (
        val mode:String ="",
        val startDate:String? ="",
        val caNo:String? =""
    )

    /**
     * Fields have no defaults, so callers must pass each, even as null.
     */
    @Serializable
    data class ConsumptionHistoryReq (
        val ca: String,
        val fromDate: String?,
        val toDate: String?,
        val mode: String?,
        val type: String?
    )

    /**
     * The wire key stays "AlertType", so renaming alertType does not change the JSON.
     */
    @Serializable
    data class ConsumptionPercentage (
        @SerialName(value = "AlertType") val alertType: String
    )
}
