/*
 * Serializable holder for one image path, mapped to and from the "_path" key.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameImageCh(
    @SerialName("_path")
    val _path: String
)
