/*
 * Serializable response envelope with a nullable code, DataModel payload and message, each
 * optional when decoding.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class MelveNorListResponse (
    val code: Int? = null,
    val data: DataModel? = null,
    val message: String? = null
)
