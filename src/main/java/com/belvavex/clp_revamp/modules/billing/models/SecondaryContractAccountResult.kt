/*
 * Serializable record linking a contract account to a secondary account, with PascalCase JSON keys
 * mapped through SerialName; only displayName can be reassigned.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SecondaryContractAccountResult (
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("SecondaryContractAccount") val secondaryContractAccount: String,
    @SerialName("AuthFlag") val authFlag: String,
    @SerialName("DisplayName") var displayName: String,
    @SerialName("OnlineFlag") val onlineFlag: String,
) {
    /**
     * True only when authFlag equals exactly "X"; any other value, including lowercase, yields
     * false.
     */
    fun isAuth(): Boolean = authFlag == "X"

}
