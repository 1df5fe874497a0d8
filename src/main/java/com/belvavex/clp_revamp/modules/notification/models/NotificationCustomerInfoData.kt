/*
 * Pairs customer info with its settings; either decodes to null when absent.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

@Serializable
data class NotificationCustomerInfoData(
    val customerInfo: CustomerInfo? = null,
    val settings: CustomerInfoSettings? = null
)
