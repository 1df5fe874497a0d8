/*
 * Serializable banner record; JSON key "_path" maps to path and the image nests as BannerImageUrl.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without defaults must be present when decoding, even if null.
 */
@Serializable
data class BannerDataModelItem(
    val order: Int?,
    @SerialName("_path")
    val path: String? = null,
    val bannerName: String? = null,
    val bannerCaption: String?,
    val bannerImageUrl: BannerImageUrl?,
    val deepLinkUrl: String? = null,
    val effectiveStartDateTime: String?,
    val effectiveEndDateTime: String?,
    val appOpenExtBrowser : Boolean,
)
