/*
 * Holds one decoded notification setting; each field defaults to null, so missing keys decode
 * without error.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

/**
 * Only active is a var, so it alone can change after decoding.
 */
@Serializable
data class NotificationSettingData(
    var active: Boolean? = null,
    val visible: Boolean? = null,
    val editable: Boolean? = null,
    val editValue: String? = null,
    val nextChangeDate: String? = null,
    val displayValue: String? = null,
    val engNextChangeDate: String? = null,
    val chiNextChangeDate: String? = null
)
