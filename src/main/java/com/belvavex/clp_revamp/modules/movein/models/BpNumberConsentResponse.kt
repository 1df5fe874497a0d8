/*
 * Wraps the nullable consent record with a message; a missing code decodes as 200.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class BpNumberConsentResponse(
    val code: Int = 200,
    val data: BpNumberConsentRealResponse?,
    val message: String
)
