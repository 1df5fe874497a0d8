/*
 * Serializable holder for a single url; it is the data payload of UploadDocResponse.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class UploadDocData(
    val url: String
)
