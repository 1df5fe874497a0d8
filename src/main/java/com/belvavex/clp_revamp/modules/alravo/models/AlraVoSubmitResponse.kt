/*
 * Serializable reply to a submit: a numeric code, a message, and optional data that is null when
 * absent.
 */
package com.belvavex.clp_revamp.modules.alravo.models

import kotlinx.serialization.Serializable

@Serializable
data class AlraVoSubmitResponse(
    val code: Int,
    val data: AlraVoSubmitData? = null,
    val message: String
)
