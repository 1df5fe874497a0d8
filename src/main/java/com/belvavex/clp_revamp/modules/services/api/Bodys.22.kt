package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * ##### Operation
 * This file contains the data classes for the request bodies
 *
 */
class Bodys {

    /**
     * Every field has a default, so callers may omit any; canTrigger defaults to null, not false.
     */
    @Serializable
    data class GetPromptInfoRequest(
        val pageCode: String?="",
        val triggerChannel: String?="",
        val promptCode: String?="",
        val canTrigger: Boolean?=null
    )
    @Serializable
    data class GoogleCaptchaReq(
        val expectedAction: String,
        val token: String
    )

    /**
     * SerialName sets the capitalized JSON keys, so renaming these properties leaves the wire
     * format unchanged.
     */
    @Serializable
    data class GetQRCode(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("BillAmount")
        val billAmount: String,
        @SerialName("ControlFlag")
        val controlFlag: String,
    )

    @Serializable
    data class GetReferenceIdReq(
        val ca: String,
        val payType: String
    )
}
