/*
 * Holds one home banner decoded from JSON, pairing its name, caption and image with separate
 * website and app link targets plus item and template metadata.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any listed key is absent; bannerImage decodes as
 * a nested object.
 */
@Serializable
data class HomeBanner (
    @SerialName("BannerName")
    val bannerName : String,
    @SerialName("BannerCaption")
    val bannerCaption : String,
    @SerialName("BannerImage")
    val bannerImage : HomeBannerImage,
    @SerialName("WebsiteBannerLink")
    val websiteBannerLink : String,
    @SerialName("AppBannerLink")
    val appBannerLink : String,
    @SerialName("DisplayName")
    val displayName: String,
    @SerialName("Url")
    val url: String,
    @SerialName("ItemId")
    val itemID: String,
    @SerialName("TemplateName")
    val templateName: String,
    @SerialName("TemplateId")
    val templateID: String,

    )
