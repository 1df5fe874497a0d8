/*
 * Serializable response wrapping a status code, message and nullable RECCAModel list.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class RECCaListResponse(
    val code: Int,
    val data: List<RECCAModel>?,
    val message: String
)
