/*
 * Holds a decoded registration reply: numeric code, message, and an optional NRTRegisterData
 * payload that is null when absent.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileCompleteRegisterResponse(
    val code: Int,
    val message: String,
    val data: NRTRegisterData? = null,
)
