/*
 * Carries a reply's integer code and text message, decoded through kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either is absent.
 */
@Serializable
data class SubmitServiceResponse(
    val code: Int,
    val message: String,
)
