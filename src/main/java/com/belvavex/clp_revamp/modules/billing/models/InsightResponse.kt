package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/** The account's bill insights: which are on, and the values that fill their cards. */
@Serializable
data class InsightResponse(
    val code: Int,
    val message: String? = null,
    val data: List<InsightItem>? = null
)

@Serializable
data class InsightItem(
    val id: Int? = null,
    val enable: Boolean? = null,
    val value: Array<String>? = null
)
