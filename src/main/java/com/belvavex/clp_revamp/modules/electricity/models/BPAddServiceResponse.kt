/*
 * Response with a required code, message and DataModel payload; because none has a default,
 * kotlinx decoding fails if any of them is missing.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

@Serializable
data class BPAddServiceResponse(
    val code: Int,
    val message: String,
    val data: DataModel
)
