/*
 * Maps one balance record's capitalized payload keys onto properties; both datetimes stay unparsed
 * strings and the balance decodes as an Int.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcoPointDetailApiModel(
    @SerialName("BalanceDatetime")
    val balanceDatetime: String,
    @SerialName("OutContractAccount")
    val outContractAccount: String,
    @SerialName("EP_Balance")
    val epBalance: Int,
    @SerialName("ExpiryDatetime")
    val expiryDatetime: String
)
