/*
 * Response wrapper in which data defaults to null when its key is absent, unlike code and message,
 * which have no defaults.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class ViewChildAccountDetailResponse(
    val code: Int?,
    val message: String?,
    val data: ViewChildAccountDetailData? = null
)
