package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * purchasedAmount has no default, so every caller must pass it, even as null.
 */
@Serializable
data class CalculateCO2Req (
    val purchasedAmount: Int?,
    val effectiveDate: String? = "",

    )
