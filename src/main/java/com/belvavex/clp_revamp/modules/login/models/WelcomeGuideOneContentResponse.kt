/*
 * Describes a serializable response where guide content sits under data, then
 * linkServiceGuideByPath, then item, and each level can be absent. Every property is nullable with
 * a null default, so callers must null-check the whole chain before reading a field.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WelcomeGuideOneContentResponse(
    val data: Data? = null
) {
    @Serializable
    data class Data(
        val linkServiceGuideByPath: LinkServiceGuideByPath? = null
    )

    @Serializable
    data class LinkServiceGuideByPath(
        val item: Item? = null
    )

    /**
     * Holds the guide's title, body text, yes and no button labels with their descriptions, and
     * one banner per form factor.
     */
    @Serializable
    data class Item(
        val linkServiceGuideButtonYes: String? = null,
        val linkServiceGuideButtonNoDescription: String? = null,
        val linkServiceGuideButtonYesDescription: String? = null,
        val linkServiceGuideTitle: String? = null,
        val linkServiceGuideContent: String? = null,
        val linkServiceGuideBannerMobile: LinkServiceGuideBannerMobile? = null,
        val linkServiceGuideBannerWeb: LinkServiceGuideBannerWeb? = null,
        val linkServiceGuideBannerIpad: LinkServiceGuideBannerIpad? = null,
        val linkServiceGuideButtonNo: String? = null
    )

    /**
     * The three banner classes have the same shape, and each maps the JSON key "_path" to path.
     */
    @Serializable
    data class LinkServiceGuideBannerMobile(
        @SerialName("_path")
        val path: String? = null
    )

    @Serializable
    data class LinkServiceGuideBannerWeb(
        @SerialName("_path")
        val path: String? = null
    )

    @Serializable
    data class LinkServiceGuideBannerIpad(
        @SerialName("_path")
        val path: String? = null
    )
}
