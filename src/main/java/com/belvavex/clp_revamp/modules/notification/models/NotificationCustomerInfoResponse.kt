/*
 * Serializable envelope carrying an optional code, message and customer notification data, each
 * defaulting to null when absent.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

@Serializable
data class NotificationCustomerInfoResponse(
    val code: Int? = null,
    val data: NotificationCustomerInfoData? = null,
    val message: String? = null
)
