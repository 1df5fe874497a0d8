/*
 * Models a nested JSON response for kotlinx.serialization, read as data, then moveInGuideByPath,
 * then item, which holds the guide's title, content, yes and no button labels with descriptions,
 * and one banner per device size. Every property is nullable with a null default, so a missing key
 * decodes to null and callers must null-check each level.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WelcomeGuideTwoContentResponse(
    val data: Data? = null
) {
    @Serializable
    data class Data(
        val moveInGuideByPath: MoveInGuideByPath? = null
    )

    @Serializable
    data class MoveInGuideByPath(
        val item: Item? = null
    )

    @Serializable
    data class Item(
        val moveInGuideTitle: String? = null,
        val moveInGuideButtonYes: String? = null,
        val moveInGuideButtonYesDescription: String? = null,
        val moveInGuideBannerWeb: MoveInGuideBannerWeb? = null,
        val moveInGuideBannerIpad: MoveInGuideBannerIpad? = null,
        val moveInGuideContent: String? = null,
        val moveInGuideButtonNo: String? = null,
        val moveInGuideButtonNoDescription: String? = null,
        val moveInGuideBannerMobile: MoveInGuideBannerMobile? = null
    )

    /**
     * The three banner classes each map the JSON key "_path" to path, with the same shape but
     * separate types.
     */
    @Serializable
    data class MoveInGuideBannerWeb(
        @SerialName("_path") val path: String? = null
    )

    @Serializable
    data class MoveInGuideBannerIpad(
        @SerialName("_path") val path: String? = null
    )

    @Serializable
    data class MoveInGuideBannerMobile(
        @SerialName("_path") val path: String? = null
    )
}
