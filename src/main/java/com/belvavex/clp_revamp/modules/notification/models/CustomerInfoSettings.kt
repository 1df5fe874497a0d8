/*
 * Groups nine optional NotificationSettingData values, one per channel or alert kind, into one
 * serializable settings object.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so input that omits a key still decodes, leaving that setting
 * null.
 */
@Serializable
data class CustomerInfoSettings(
    val pushNotification: NotificationSettingData? = null,
    val email: NotificationSettingData? = null,
    val sms: NotificationSettingData? = null,
    val billAndPaymentAlerts: NotificationSettingData? = null,
    val autoPayReminder: NotificationSettingData? = null,
    val unusualConsumption: NotificationSettingData? = null,
    val billConsumption: NotificationSettingData? = null,
    val projectedBill: NotificationSettingData? = null,
    val ereceipt: NotificationSettingData? = null
)
