/*
 * Serializable holder for report files, where an absent files entry decodes to null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class ReportDataModel(
    var files: List<GroupBillReportModel>? = null
)
