/*
 * Holds one member record decoded by kotlinx.serialization, with each property mapped from the
 * SerialName key, and turns a string flag into a boolean AMI check.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AmiMemberApiModel(
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("Autopay")
    val autopay: String,
    @SerialName("EcoPoint")
    val ecoPoint: Long,
    @SerialName("Fiirst_Login_Flag")
    val fiirstLoginFlag: String,
    @SerialName("GreenbillFlag")
    val greenbillFlag: String,
    @SerialName("IS_AMI")
    val isAmi: String,
    @SerialName("Last_Login")
    val lastLogin: String,
    @SerialName("ProductCode")
    val productCode: String
) {
    /**
     * The exact, case-sensitive match means "x", "Y" or an empty string all give false.
     */
    fun isAmiUser(): Boolean = this.isAmi == "X"
}
