/*
 * Models a serialized response carrying a posted flag and trigger-OTP data.
 */
package com.belvavex.clp_revamp.modules.profile.models

import com.belvavex.clp_revamp.modules.login.models.TriggerOtpDataEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let either JSON key be absent when decoding.
 */
@Serializable
data class EditOtpData(
    @SerialName("IsPosted")
    var isPosted: Boolean? = null,
    @SerialName("data")
    var data: TriggerOtpDataEntity? = null
)
