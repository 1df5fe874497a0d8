/*
 * Holds one ad banner decoded by kotlinx.serialization from capitalized JSON keys, with the nested
 * image object decoded as AdBannerImage.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is non-null with no default, so decoding fails if any key is missing or null.
 */
@Serializable
data class AdBanner(
    @SerialName("BannerName") val bannerName: String,
    @SerialName("BannerCaption") val bannerCaption: String,
    @SerialName("BannerImage") val bannerImage: AdBannerImage,
    @SerialName("WebsiteBannerLink") val websiteBannerLink: String,
    @SerialName("AppBannerLink") val appBannerLink: String,
    @SerialName("DisplayName") val displayName: String,
    @SerialName("Url") val url: String,
    @SerialName("ItemId") val itemID: String,
    @SerialName("TemplateName") val templateName: String,
    @SerialName("TemplateId") val templateID: String
)
