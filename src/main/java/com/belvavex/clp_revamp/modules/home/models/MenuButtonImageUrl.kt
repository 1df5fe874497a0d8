/*
 * Holds a menu button image's path, serialized under the field name "_path".
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MenuButtonImageUrl(
    @SerialName("_path") val path: String? = null
)
