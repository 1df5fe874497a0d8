package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Bodys {

    @Serializable
    data class SearchChildAccountListReq(
        val ca: String,
        val page: Int,
        val size: Int,
        val searchKey: String
    )

    /**
     * JSON keys are capitalized as "Channel" and "Contact", unlike the other bodies.
     */
    @Serializable
    data class RequestOTP(
        @SerialName("Channel")
        val channel: String,
        @SerialName("Contact")
        val contact: String,
    )

    /**
     * Omitted fields decode as "" and false; an explicit null stays null.
     */
    @Serializable
    data class SaveTurnOnReq(
        val uid: String? = "",
        val turnOn: Boolean? = false
    )

}
