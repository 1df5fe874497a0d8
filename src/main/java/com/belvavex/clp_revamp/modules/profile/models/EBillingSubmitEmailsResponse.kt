/*
 * Serializable reply with a nullable status code and message only.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class EBillingSubmitEmailsResponse(
    val code: Int?,
    val message: String?
)
