/*
 * Serializable holder whose properties all default to null, so absent JSON keys decode without
 * error.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GovSubsidyinfoModel(
    val engName: String? = null,
    val caNo: String? = null,
    val subsidyData: List<SubsidyDataModel>? = null
)
