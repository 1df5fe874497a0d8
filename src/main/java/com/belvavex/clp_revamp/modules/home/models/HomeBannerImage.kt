/*
 * Maps a JSON object's MediaUrl key to the mediaURL string property.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeBannerImage(

    @SerialName("MediaUrl")
    val mediaURL: String,

)
