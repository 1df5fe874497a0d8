/*
 * Serializable envelope wrapping an EEUSQuotaModel; every field defaults to null, so absent keys
 * still decode.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSAvailabilityStatusResponse(
    val code: Int? = null,
    val data: EEUSQuotaModel? = null,
    val message: String? = null
)
