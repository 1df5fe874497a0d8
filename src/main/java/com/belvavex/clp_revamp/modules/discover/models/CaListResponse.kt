/*
 * Serializable response pairing a required code with a nullable message and optional CaList data.
 */
package com.belvavex.clp_revamp.modules.discover.models

import kotlinx.serialization.Serializable

@Serializable
data class CaListResponse(
    val code: Int,
    val message: String?,
    var data: CaList? = null
)
