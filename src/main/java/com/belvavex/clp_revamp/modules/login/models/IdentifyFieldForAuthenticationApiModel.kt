/*
 * Holds one authentication-field response decoded with kotlinx.serialization. Every value,
 * including the bill amount, is held as a String, so callers must compare or parse the text
 * themselves.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdentifyFieldForAuthenticationApiModel(
    @SerialName("Status")
    val status:String,
    @SerialName("Email")
    val email:String,
    @SerialName("Mobile")
    val mobile:String,
    @SerialName("Landline")
    val landline:String,
    @SerialName("LastBillAmt")
    val lastBillAmt:String,
    @SerialName("Invalid")
    val invalid:String,
    @SerialName("BPNumber")
    val bpNumber:String,
    @SerialName("CA_Available")
    val caAvailable:String,
    @SerialName("MultipleAccount")
    val multipleAccount:String,
    @SerialName("HKID_Verified")
    val hkidVerified:String

)
