package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/** data: whether the bill details may be shown. */
@Serializable
data class CheckViewBillingDetailResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: Boolean? = null
)
