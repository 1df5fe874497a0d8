/*
 * Serializable envelope wrapping a list of EEUSCAModel items; each absent key decodes to null
 * rather than failing.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSCAListResponse(
    val code: Int? = null,
    val data: List<EEUSCAModel>? = null,
    val message: String? = null
)
