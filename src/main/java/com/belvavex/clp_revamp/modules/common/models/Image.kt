/*
 * Holds an optional path, serialized under key "_path"; null when absent.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Image(
    @SerialName("_path")
    val path: String? = null
)
