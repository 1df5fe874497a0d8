package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

/**
 * @Description: 更新郵政地址回應數據類
 */

@Serializable
data class UpdatePostalAddressResponse(
    val code: Int? = null,
    val message: String? = null
)
