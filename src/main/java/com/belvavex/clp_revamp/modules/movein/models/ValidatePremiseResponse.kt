/*
 * Serializable response envelope: status code, message, optional payload.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class ValidatePremiseResponse(
    val code: Int,
    val message: String,
    val data: ValidatePremiseData? = null,
)
