/*
 * Wraps the eligibility model with a numeric code and message; each field decodes to null when its
 * key is absent.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityCheckAndLoginResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: EligibilityCheckAndLoginModel? = null,
)
