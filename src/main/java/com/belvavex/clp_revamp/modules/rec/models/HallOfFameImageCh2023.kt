/*
 * Serializable holder for one image path, also bound to the "_path" key.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameImageCh2023(
    @SerialName("_path")
    val _path: String
)
