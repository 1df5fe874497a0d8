/*
 * Holds one banner media URL, decoded from the required "MediaUrl" JSON key.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    @SerialName("MediaUrl") val mediaURL: String,

    )
