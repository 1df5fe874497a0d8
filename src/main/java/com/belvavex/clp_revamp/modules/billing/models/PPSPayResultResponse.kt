/*
 * Wraps a PPSPayResultDataModel under the JSON key data, next to a numeric code and a message; no
 * property has a default, so decoding fails when a key is missing.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PPSPayResultResponse(
    @SerialName("code") var code: Int,
    @SerialName("message") var message: String,
    @SerialName("data") var data: PPSPayResultDataModel,
)
