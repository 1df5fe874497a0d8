/*
 * Serializable wrapper whose results list carries the secondary contract account entries.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable()
data class SecondaryContractAccountApiModel(
    val results: List<SecondaryContractAccountResult>
)
