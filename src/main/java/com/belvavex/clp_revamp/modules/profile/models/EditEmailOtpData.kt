/*
 * Serializable payload with two nullable fields that default to null, so either key may be
 * missing; isPosted reads the JSON key IsPosted.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditEmailOtpData(
    @SerialName("IsPosted")
    var isPosted:Boolean? = null,
    var data: String? = null
)
