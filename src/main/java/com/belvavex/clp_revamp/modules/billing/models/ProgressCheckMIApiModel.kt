/*
 * Serializable wrapper that carries a list of ProgressCheckMI entries as results.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgressCheckMIApiModel(
    val results: List<ProgressCheckMI>
)
