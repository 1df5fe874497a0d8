/*
 * Serializable response with a required integer code and message, both reassignable after
 * decoding.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class ClosePromptInfoResponse(
	var code: Int,
	var message: String
)
