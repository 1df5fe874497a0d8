/*
 * Maps the JSON key IsPosted to a nullable flag, null when the key is missing.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogoutDataModel(
    @SerialName("IsPosted")
    val isPosted: Boolean? = null
)
