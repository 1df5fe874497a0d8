/*
 * Carries optional dashboard strings and a NoteContext, decoded with kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input lacking any key still decodes into this class.
 */
@Serializable
data class FeedInTariffDashboardItem(
    val chooseLocationsLabel: String? = null,
    val chooseMetersLabel: String? = null,
    val hour: String? = null,
    val day: String? = null,
    val bill: String? = null,
    val showAll: String? = null,
    val yAxisText: String? = null,
    val dateLabel: String? = null,
    val noteContext: NoteContext? = null
)
