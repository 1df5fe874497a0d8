/*
 * Holds one consumption alert's type and percentage, both as nullable strings, for kotlinx
 * serialization.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionAlertPercentData(
    val alertType: String? = null,
    val percentage: String? = null
)
