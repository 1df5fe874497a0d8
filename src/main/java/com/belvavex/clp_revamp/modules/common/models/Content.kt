/*
 * Serializable record pairing a nested HTML body with an optional image, a title and an update
 * time.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take defaults: an empty ContentX, a null image, and empty strings.
 */
@Serializable
data class Content(
    @SerialName("content")
    val content: ContentX? = ContentX(),
    @SerialName("image")
    val image: Image? = null,
    @SerialName("title")
    val title: String? = "",
    @SerialName("updateTime")
    val updateTime: String? = "",
)
