/*
 * Image reference holding only a path, read from JSON key "_path".
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerImageUrl(
    @SerialName("_path")
    val path: String?
)
