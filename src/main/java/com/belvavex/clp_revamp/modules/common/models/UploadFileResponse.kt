/*
 * Serializable upload reply: numeric code, optional message, and optional nested data carrying a
 * nullable url.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class UploadFileResponse(
    val code: Int,
    val data: UploadFileData?,
    val message: String?
) {
    @Serializable
    data class UploadFileData(
        val url: String?
    )
}
