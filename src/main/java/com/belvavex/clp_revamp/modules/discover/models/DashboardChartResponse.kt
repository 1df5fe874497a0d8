/*
 * Serializable chart reply: a status code, an optional message, and chart data that defaults to
 * null and can be reassigned.
 */
package com.belvavex.clp_revamp.modules.discover.models

import kotlinx.serialization.Serializable

@Serializable
data class DashboardChartResponse(
    val code: Int,
    val message: String?,
    var data: DashboardChartEntity? = null,
)
