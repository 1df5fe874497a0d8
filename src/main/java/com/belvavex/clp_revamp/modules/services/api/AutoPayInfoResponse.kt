package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/** The autopay eligibility of the logged-in customer (ApiService.getAutoPayInfo); callers read it as `response`. */
@Serializable
data class AutoPayInfoResponse(
    val code: Int? = null,
    val message: String? = null,
    val data: AutoPayInfo? = null
) {
    val response: AutoPayInfo? get() = data
}

/** Whether autopay can be set up, and the payment options it offers. */
@Serializable
data class AutoPayInfo(
    val autoPay: Boolean? = null,
    val autoPaymentOptions: List<String>? = null
)
