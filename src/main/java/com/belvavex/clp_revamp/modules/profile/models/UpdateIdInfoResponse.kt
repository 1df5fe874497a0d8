/*
 * Serializable code-and-message pair; neither field has a default, so decoding needs both keys
 * present.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdateIdInfoResponse(
	val code: Int,
	val message: String,
)
