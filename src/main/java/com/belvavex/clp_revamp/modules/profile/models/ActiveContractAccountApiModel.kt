/*
 * Serializable wrapper for a list of active contract account results.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class ActiveContractAccountApiModel(
    val results: List<ActiveContractAccountResult>,
)
