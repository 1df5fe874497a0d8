/*
 * Serializable record of a selected file's MIME type and path, both nullable, with size defaulting
 * to zero.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class TempFileSelectResult(
    var mimeType: String?,
    var filePath: String?,
    var fileSize: Long = 0
)
