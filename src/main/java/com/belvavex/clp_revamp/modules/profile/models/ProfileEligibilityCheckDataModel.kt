/*
 * Groups eligibility results for login name, email, mobile and ca into one serializable model.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts a payload that includes any subset of these
 * checks.
 */
@Serializable
data class ProfileEligibilityCheckDataModel(
    val loginName: ProfileEligibilityCheckResult? = null,
    val email: ProfileEligibilityCheckResult? = null,
    val mobile: ProfileEligibilityCheckResult? = null,
    val ca: ProfileEligibilityCheckResult? = null
)
