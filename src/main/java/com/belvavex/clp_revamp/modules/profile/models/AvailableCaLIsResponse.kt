/*
 * Serializable response envelope carrying a nullable code, message and list of data models; none
 * of the fields has a default.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class AvailableCaLIsResponse (
    val code: Int?,
    val message: String?,
    val data: List<AvailableCaLIsDataModel>?
)
