/*
 * Holds one article entry, with a default for each field so that partial data still builds an
 * object.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

/**
 * When decoding, absent keys take these defaults: ecoPoints and cash become null, and the other
 * fields become empty or "list"; listItemType and categoryKeyFilterName stay reassignable.
 */
@Serializable
data class MelveNorArticleList(
    val title: String? = "",
    val description: String? = "",
    val deeplink: String? = "",
    val appLink: String? = "",
    val bannerCategories: String? = "",
    val ecoPoints: String? = null,
    val cash: String? = null,
    var listItemType: String? = "list",
    val bannerImage: BannerImage? = BannerImage(""),
    val startDateTime: String? = "",
    val endDateTime: String? = "",
    val categories: List<Categories>? = listOf(),
    var categoryKeyFilterName: String? = ""
)
