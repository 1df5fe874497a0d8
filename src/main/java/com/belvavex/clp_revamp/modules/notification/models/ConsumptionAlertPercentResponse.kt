/*
 * Wraps a status code, a message and a list of percent alerts; each field is nullable and becomes
 * null when missing from the decoded input.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionAlertPercentResponse(
    val code: Int? = null,
    val data: List<ConsumptionAlertPercentData>? = null,
    val message: String? = null
)
