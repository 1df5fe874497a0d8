/*
 * Serializable upload reply holding a status code, a required payload object and an optional
 * message.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class UploadIdVerificationFileResponse(
    val code: Int,
    val data: UploadIdVerificationFileData,
    val message: String?,
)
