/*
 * Holds an eeusQuota value as text; the field stays null when that key is absent.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EEUSQuotaModel(
    @SerialName("eeusQuota")
    val eeusQuota: String? = null,
)
