/*
 * Serializable upload reply with an integer code, a required UploadDocData payload and a nullable
 * message.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class UploadDocResponse(
    val code: Int,
    val data: UploadDocData,
    val message: String?
)
