/*
 * Serializable envelope of a code, a message and optional eligibility data that is null when
 * absent.
 */
package com.belvavex.clp_revamp.modules.profile.models

@kotlinx.serialization.Serializable
data class ProfileEligibilityCheckResponse (
    val code: Int,
    val message: String,
    val data: ProfileEligibilityCheckDataModel? = null,
)
