package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * Answer of the profile-creation eligibility check; data.eligibility is an EligibilityType name.
 */
@Serializable
data class EligibilityCheckCreateResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: EligibilityCheckCreateData? = null
)

@Serializable
data class EligibilityCheckCreateData(
    var email: String? = null,
    var phone: String? = null,
    var canLogin: Boolean? = null,
    var isPosted: Boolean? = null,
    var eligibility: String? = null
)
