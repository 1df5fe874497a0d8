/*
 * Serializable result whose nullable value and status get defaults when omitted.
 */
package com.belvavex.clp_revamp.modules.profile.models

@kotlinx.serialization.Serializable
data class ProfileEligibilityCheckResult(
    val value: String? = "",
    val status: Boolean? = false,
)
