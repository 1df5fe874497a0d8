/*
 * Serializable rebate summary: a total amount kept as text, plus a nullable list of rebates.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSTotalRebateModel(
    val totalRebateAmount: String? = null,
    val rebateDet:List<EEUSRebateModel>? = null)
