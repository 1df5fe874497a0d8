/*
 * Serializable data class carrying a group bill's dates plus its PDF, Excel and raw file entries.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input missing any of these
 * keys.
 */
@Serializable
data class GroupBillFilesModel(
    var date: String? = null,
    var apiModifiedDate: String? = null,
    var typePdf: String? = null,
    var typeExcel: TypeExcelModel? = null,
    var typeRaw: TypeExcelModel? = null
)
