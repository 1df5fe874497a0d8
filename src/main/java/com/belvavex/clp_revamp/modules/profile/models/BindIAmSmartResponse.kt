/*
 * Serializable response holding code, message and an optional data payload that defaults to null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class BindIAmSmartResponse(
    val code: Int,
    val message: String,
    val data: BindIAmSmartDataModel? = null
)
