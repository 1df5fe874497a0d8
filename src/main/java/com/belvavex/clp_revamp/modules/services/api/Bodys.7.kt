package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Bodys {

    /**
     * Fields left at their defaults are dropped from the JSON unless the Json instance sets
     * encodeDefaults, so the server may never see Source, Token or AccountFlag.
     */
    @Serializable
    data class BindContact(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("Username") val username: String? = null,
        @SerialName("Channel") val channel: String,
        @SerialName("Contact") val contact: String,
        @SerialName("Action") val action: String,
        @SerialName("AccountFlag") val accountFlag: String = "",
        @SerialName("Token") val token: String = "",
        @SerialName("Source") val source: String = "Z95"
    )

    /** ------------ IAmSmart ------------ */

    @Serializable
    data class BindIAmSmartReq(
        val code: String,
        val state: String
    )

    @Serializable
    data class CaBody(
        @SerialName("ContractAccount") val contractAccount: String
    )

    /**
     * The key here is lowercase "ca", unlike CaBody's "ContractAccount".
     */
    @Serializable
    data class CaValidationReq(@SerialName("ca") val ca: String)
}
