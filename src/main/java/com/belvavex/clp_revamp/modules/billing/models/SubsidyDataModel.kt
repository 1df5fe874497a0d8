/*
 * Serializable subsidy record whose five fields are all nullable strings defaulting to null, so
 * total and expiry stay text, not numbers or dates.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class SubsidyDataModel(
    val scheme: String? = null,
    val schemeEn: String? = null,
    val schemeZh: String? = null,
    val total: String? = null,
    val expiry: String? = null,
)
