/*
 * Serializable ID verification file record in which every field defaults to null, so any field may
 * be left out when decoding; only recordId is read-only.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class UploadIdVerificationFileData(
    val recordId: String? = null,
    var url: String? = null,
    var fileName: String? = null,
    var submitChannel: String? = null,
    var entryPoint: String? = null
)
