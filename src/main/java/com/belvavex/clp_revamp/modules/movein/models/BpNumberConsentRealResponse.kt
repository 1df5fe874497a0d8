/*
 * Holds one consent record as three strings, and each field may be decoded from an explicit null.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class BpNumberConsentRealResponse(
    val bpNumber: String?,
    val permission: String?,
    val validFromDate: String?
)
