/*
 * Serializable alert record in which every field is an optional string that decodes to null when
 * its key is absent.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionAlertType(
    val alertType: String? = null,
    val dispatchType: String? = null,
    val status: String? = null,
    val percentage: String? = null,
)
