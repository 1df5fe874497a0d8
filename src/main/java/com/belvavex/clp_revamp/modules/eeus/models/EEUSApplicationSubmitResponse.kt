/*
 * Serializable envelope for a submit reply; since no field has a default, decoding needs every key
 * present, though each may be null.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSApplicationSubmitResponse(
    val code: Int?,
    val message: String?,
    val data: EEUSSubmitRespModel?
)
