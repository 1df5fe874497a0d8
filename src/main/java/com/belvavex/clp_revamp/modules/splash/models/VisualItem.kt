/*
 * Serializable model holding one path, stored under the serial name "_path".
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VisualItem(
    @SerialName("_path") val path: String
)
