/*
 * Serializable submit result holding only a nullable reference ID, null by default.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSSubmitRespModel(
    val referenceId: String? = null
)
