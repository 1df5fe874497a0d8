/*
 * Serializable response envelope with a code, a nullable message, and a CaListModel payload that
 * may be omitted.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class GetCaListResponse(
    val code: Int,
    val message: String?,
    var data: CaListModel? = null
)
