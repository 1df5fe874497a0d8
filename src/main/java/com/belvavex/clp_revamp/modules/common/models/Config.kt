/*
 * Serializable wrapper for Content; when the field is missing, it defaults to a new Content()
 * rather than null.
 */
package com.belvavex.clp_revamp.modules.common.models

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@SuppressLint("UnsafeOptInUsageError")
@Serializable
data class Config(
    val content: com.belvavex.clp_revamp.modules.common.models.Content? = com.belvavex.clp_revamp.modules.common.models.Content()
)
