/*
 * Wraps the banner image's media URL, read from the MediaUrl key.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdBannerImage(
    @SerialName("MediaUrl") val mediaURL: String
)
