/*
 * Uses the same envelope as AddressListResponse, but data holds a paged AddressInfoData and
 * decodes as null when the key is absent.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressListResponseV2(
    @SerialName("code")
    val code: Int = 200,
    @SerialName("data")
    val data: AddressInfoData? = null,
    @SerialName("message")
    val message: String
)
