package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * Answer of the BP id status check; callers act on the code and show the message otherwise.
 */
@Serializable
data class CheckBpIdStatusResponse(
    var code: Int? = null,
    var message: String? = null
)
