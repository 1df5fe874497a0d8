package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * navRebatedet is nullable but has no default, so every caller must pass it explicitly.
 */
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSTotalRebateReq")
data class EEUSTotalRebateReq(
    val ca: String? = "",
    val navRebatedet: List<String>?,
    val navitem: List<EEUSNavItemBodyInTotalRebate>? = null,
    val bpName: String,
    val inputType: String,
    val inputValue: String,
)
