/*
 * Serializable payload of two optional strings, each null when absent from input.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

@Serializable
data class VerifyPrimaryEmailData(
    val firstTimeBind: String? = null,
    val status: String? = null
)
