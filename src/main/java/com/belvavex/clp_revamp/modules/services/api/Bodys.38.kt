package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class Bodys {
    @Serializable
    data class TriggerOtpReq constructor(
        val accessToken: String? = "",
        val phone: String? = null,
        val type: String? = "",
        val email: String? = null
    )

    /**
     * Channel defaults to "M"; kotlinx.serialization omits default values unless the Json instance
     * enables encodeDefaults.
     */
    @Serializable
    data class TransferProfile constructor(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("TargetContractAccount") val targetContractAccount: String,
        @SerialName("Channel") val channel: String = "M"
    )

    /**
     * Property names differ from the wire keys: secondLevel is sent as "FullName" and thirdLevel
     * as "IdentificationValue".
     */
    @Serializable
    data class ThirdLevelAuthentication constructor(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("HKID") val hkid: String,
        @SerialName("FullName") val secondLevel: String,
        @SerialName("Method") val method: String,
        @SerialName("IdentificationType") val type: String,
        @SerialName("IdentificationValue") val thirdLevel: String
    )
}
