package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All included request bodys.
 */
class Bodys
{
    @Serializable
    data class MoveInLinkCheckReqBody(
        val cipherText: String
    )



    // JSON keys are capitalized "DataType" and "Value"; a missing key decodes as an empty string.
    @Serializable
    data class MaskedInfo(
        @SerialName("DataType") val dataType: String = "",
        @SerialName("Value") val value: String = ""
    )

    // Every field defaults to empty, so absent keys decode without error.
    @Serializable
    data class MoveInUpdateHistoryBody(
        val engName: String = "",
        val miDate: String = "",
        val hkid: String = "",
        val docUrl2: String = "",
        val docUrl1: String = "",
        val txnNum: String = "",
        val ciamId: String = ""
        )
}
