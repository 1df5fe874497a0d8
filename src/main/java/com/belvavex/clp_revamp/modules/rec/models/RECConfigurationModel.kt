/*
 * Serializable REC configuration whose values are all nullable strings defaulting to null, so JSON
 * lacking any key still decodes, leaving that field null.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class RECConfigurationModel(
    val reCertAvailability: String? = null,
    val unitRate: String? = null,
    val rtMinUnit: String? = null,
    val rtMaxUnit: String? = null,
    val nrtMinUnit: String? = null,
    val nrtMaxUnit: String? = null,
    val purchaseMaxMonth: String? = null
)
