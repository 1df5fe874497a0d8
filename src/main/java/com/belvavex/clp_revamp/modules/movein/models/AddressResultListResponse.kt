/*
 * Serializable reply holding a status code that defaults to 200, an optional string list and a
 * message that must always be present.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class AddressResultListResponse(
    val code: Int = 200,
    val data: List<String>? = listOf(),
    val message: String,
)
