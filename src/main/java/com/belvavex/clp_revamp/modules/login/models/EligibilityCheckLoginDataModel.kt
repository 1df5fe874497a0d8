/*
 * Data part of a login eligibility check reply; any field missing from the JSON takes its default
 * value.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EligibilityCheckLoginDataModel(
    @SerialName("Sott")
    val sott : String? = "",
    val phone: String? = "",
    val email: String? = "",
    val canLogin: Boolean? = false,
    val status: String? = null
)
