package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Bodys {
    /**
     * Every field has a default, so any subset may be passed.
     */
    @Serializable
    data class SearchFloorUnitReq(
        val pageSize: Int? = 0,
        val pageIndex: Int? = 0,
        val connectionId: String? = "",
        val tariffType: String? = "",
        val floor: String? = "",
        val unit: String? = "",
        val searchContent: String? = ""
    )

    /**
     * Wire keys are capitalized through SerialName, so renaming these properties leaves the JSON
     * unchanged.
     */
    @Serializable
    data class SetAlert(
        @SerialName("ContractAccount")
        val contractAccount:String,
        @SerialName("Service")
        val service:String,
        @SerialName("Status")
        val status:String,
        @SerialName("Percentage")
        val percentage:String
    )

    /**
     * Nullable fields have no defaults and must be passed explicitly.
     */
    @Serializable
    data class SearchProductDetailReq(
        val rateCategory:String,
        val brand:String?,
        val brandIndicator:Boolean,
        val eeusEquipment:String?,
        val selectedBrandValue:String?
    )
}
