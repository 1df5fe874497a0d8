/*
 * Wraps FeedInTariffDashboardItem entries; a missing items key decodes to null, not an empty list.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class FeedInTariffDashboardList(
    val items: List<FeedInTariffDashboardItem>? = null
)
