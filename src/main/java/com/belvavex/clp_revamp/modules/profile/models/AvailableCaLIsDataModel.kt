/*
 * Serializable set of plain string fields, all required when decoding except bannerCategory.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

/**
 * A missing bannerCategory becomes an empty string, while an explicit null stays null.
 */
@Serializable
data class AvailableCaLIsDataModel(
    val ca: String,
    val category: String,
    val type: String,
    val address: String,
    val tariffType: String,
    val status: String,
    val referenceNumber: String,
    val bannerCategory: String? = "",
)
