package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/** One row of the group bill data report: its date (yyyyMMdd...) and the Excel file. */
@Serializable
data class GroupBillReportModel(
    var date: String? = null,
    var typeExcel: TypeExcelModel? = null
)
