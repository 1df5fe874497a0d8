/*
 * Serializable profile response carrying a status code, an optional message, and profile data that
 * defaults to null when absent.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileModelResponse(
    val code: Int,
    val message: String?,
    var data: ProfileDataModel? = null,
)
