/*
 * Wraps an optional HTML string, which is null when the html key is absent.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentX(
    @SerialName("html")
    val html: String? = null
)
