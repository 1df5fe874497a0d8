/*
 * Describes one advertising item decoded from JSON, holding its AdBanner list plus display, link
 * and template metadata.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of these keys is absent.
 */
@Serializable
data class AdvertisingApiModel(
    @SerialName("Banners")
    val banners: List<AdBanner>,
    @SerialName("DisplayName")val displayName: String,
    @SerialName("Url")val url: String,
    @SerialName("ItemId")val itemID: String,
    @SerialName("TemplateName")val templateName: String,
    @SerialName("TemplateId")val templateID: String
)
