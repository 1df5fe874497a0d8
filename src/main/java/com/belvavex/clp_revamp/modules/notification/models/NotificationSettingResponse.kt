/*
 * Response envelope of code, message and payload; any absent key decodes to null.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

@Serializable
data class NotificationSettingResponse(
    val code: Int? = null,
    val data: NotificationSettingResponseData? = null,
    val message: String? = null
)
