package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {

    @Serializable
    data class VelvivelPointDetail(
        @SerialName(value = "velvivel_id")
        val velvivelID: String,
    )

    /**
     * The JSON key is capitalized "ContractAccount", unlike the snake_case "velvivel_id" above.
     */
    @Serializable
    data class VelvivelPointStatus(
        @SerialName("ContractAccount")
        val contractAccount: String,
    )

    @Serializable
    data class DoConsolidateBody(
        val submitChannel: String? = "",
    )

    /**
     * Fields are nullable; keys missing on decode take these defaults, including platform "A".
     */
    @Serializable
    data class DeviceInfoReq(
        val deviceToken: String? = "",
        val devicePlatform: String? = "A",
        val deviceLang: String? = "",
    )
}
