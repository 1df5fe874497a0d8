/*
 * Holds one post decoded by kotlinx.serialization, with each capitalized serial name mapped to a
 * camel-case Kotlin property.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without a default, including the three Banner objects and ItemId, must be present or
 * decoding throws; the nullable link and product fields become an empty string when their key is
 * absent but stay null when the key is sent as null. Expiry and EcoPoint are kept as unparsed
 * strings.
 */
@Serializable
data class MelveNorPost(
    @SerialName("CategoryID") val categoryID: String,
    @SerialName("Expiry") val expiry: String,
    @SerialName("Title") val title: String,
    @SerialName("Description") val description: String,
    @SerialName("Content") val content: String,
    @SerialName("EcoPointCategory") val ecoPointCategory: String,
    @SerialName("EcoPoint") val ecoPoint: String,
    @SerialName("WebLink") val webLink: String? = "",
    @SerialName("AppLink") val appLink: String? = "",
    @SerialName("AppDeepLink") val appDeepLink: String? = "",
    @SerialName("ListingLargeBanner") val listingLargeBanner: Banner,
    @SerialName("ListingSmallBanner") val listingSmallBanner: Banner,
    @SerialName("ContentBanner") val contentBanner: Banner,
    @SerialName("DisplayName") val displayName: String,
    @SerialName("ItemId") val itemID: String,
    @SerialName("ProductLink") val productLink: String? = "",
    @SerialName("SKU") val sku: String? = "",
    @SerialName("ProductID") val productID: String? = "",
    @SerialName("TemplateId") val templateId: String? = ""
)
