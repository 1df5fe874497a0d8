package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without points_balance; a missing velvivel_email becomes empty.
 */
@Serializable
data class Customer(
    @SerialName("points_balance") val pointsBalance: String,
    @SerialName("latest_expiry_date") val latestExpiryDate: String?,
    @SerialName("velvivel_email") val velvivelEmail: String = "",
)
