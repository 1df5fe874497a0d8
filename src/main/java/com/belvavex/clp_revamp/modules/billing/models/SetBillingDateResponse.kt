/*
 * Serializable reply with a nullable code and message, plus data that defaults to null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class SetBillingDateResponse(
    var code: Int?,
    var message: String?,
    var data: SetBillingDateData? = null
)
