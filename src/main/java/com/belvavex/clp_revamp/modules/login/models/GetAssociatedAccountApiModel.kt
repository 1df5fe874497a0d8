/*
 * Serializable wrapper whose single field, a list, uses the lowercase serial name results.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAssociatedAccountApiModel(
    @SerialName("results")
    val results: List<Result>
)
