/*
 * Decodes a home banner payload with kotlinx.serialization, mapping capitalized JSON keys onto
 * Kotlin properties.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding throws if any of these keys is absent.
 */
@Serializable
data class HomeBannerApiModel(
    @SerialName("Banners")
    val banners: List<HomeBanner>,
    @SerialName("DisplayName")
    val displayName: String,
    @SerialName("Url")
    val url: String,
    @SerialName("ItemId")
    val itemID: String,
    @SerialName("TemplateName")
    val templateName: String,
    @SerialName("TemplateId")
    val templateID: String
)
