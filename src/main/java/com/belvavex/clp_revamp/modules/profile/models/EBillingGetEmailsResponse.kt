/*
 * Serializable reply holding a nullable status code, email data and message.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class EBillingGetEmailsResponse(
    val code: Int?,
    val data: EBillingGetEmailsModel?,
    val message: String?
)
