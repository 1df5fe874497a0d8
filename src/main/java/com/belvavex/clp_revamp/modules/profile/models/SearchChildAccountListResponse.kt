/*
 * Serializable envelope with a nullable code and message, plus a data payload that defaults to
 * null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchChildAccountListResponse(
    val code: Int?,
    val message: String?,
    val data: SearchChildAccountListData? = null
)
