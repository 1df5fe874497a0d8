/*
 * Holds a rebate amount and item number as text, mapped to the keys RebateAmount and ItemNo; each
 * field stays null when its key is absent.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EEUSRebateModel(
    @SerialName("RebateAmount")
    val rebateAmount: String? = null,
    @SerialName("ItemNo")
    val itemNo: String? = null,
)
