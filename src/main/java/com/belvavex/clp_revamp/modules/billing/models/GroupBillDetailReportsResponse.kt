/*
 * Describes a kotlinx-serializable response whose code, report data and message may each be null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupBillDetailReportsResponse(
    val code: Int?,
    val data: ReportDataModel?,
    val message: String?
)
