/*
 * Serializable envelope nesting VerifyPrimaryEmailData beside a numeric code and message; every
 * field defaults to null.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

@Serializable
data class VerifyPrimaryEmailResponse(
    val code: Int? = null,
    val data: VerifyPrimaryEmailData? = null,
    val message: String? = null
)
