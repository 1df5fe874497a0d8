/*
 * Serializable envelope holding a status code, message and nullable EditDisplayNameData payload.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class EditDisplayNameResponse(
    val code: Int,
    val data: EditDisplayNameData?,
    val message: String
)
