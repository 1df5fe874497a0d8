/*
 * Holds one masked-info response decoded with kotlinx.serialization, mapping each capitalized JSON
 * key onto a String property.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nothing is nullable or defaulted, so decoding fails if any key is missing.
 */
@Serializable
data class GetMaskedInfoApiModel (
    @SerialName("DataType")
    val dataType:String,
    @SerialName("Value")
    val value:String,
    @SerialName("MaskedValue")
    val maskedValue:String,
    @SerialName("Status")
    val status:String,
    @SerialName("StatusMsg")
    val statusMsg:String,
    @SerialName("StatusId")
    val statusId:String,
    @SerialName("StatusNum")
    val statusNum:String

)
