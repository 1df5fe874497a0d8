package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * data tells whether the profile has other profiles that can be merged into it.
 */
@Serializable
data class ConsolidateCheckResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: Boolean? = null
)
