package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

/**
 * @Description: 獲取通知信息資料
 */


@Serializable
data class NotificationSettingResponseData(
    val result: String? = null,
    val settings: CustomerInfoSettings? = null
)
