/*
 * Holds an image path read from "_path", defaulting to empty when absent.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerImage(
    @SerialName("_path") val path: String? = ""
)
