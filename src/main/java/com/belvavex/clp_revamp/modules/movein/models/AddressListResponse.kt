/*
 * Wraps a flat address list in a status envelope. A missing code decodes as 200, but message has
 * no default, so decoding fails when it is absent.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressListResponse(
    @SerialName("code")
    val code: Int = 200,
    @SerialName("data")
    val data: List<AddressInfoListModel>? = emptyList(),
    @SerialName("message")
    val message: String
)
