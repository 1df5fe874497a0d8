package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

/**
 * @Description: 更新帳單語言回應數據類
 */

@Serializable
data class UpdateBillLanguageResponse(
    val code: Int? = null,
    val message: String? = null
)
