/*
 * Serializable holder whose only field is a list of EcoPointHistoryResult entries.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class OTransHist (

    val results: List<EcoPointHistoryResult>

)
