/*
 * Models a JSON response for kotlinx.serialization as nested nullable levels: data,
 * getStartedGuideByPath, item, then banner objects holding one path each.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a missing key decodes to null and callers must null-check
 * every level.
 */
@Serializable
data class WelcomeGuideThreeContentResponse(
    val data: Data? = null
) {
    @Serializable
    data class Data(
        val getStartedGuideByPath: GetStartedGuideByPath? = null
    )

    @Serializable
    data class GetStartedGuideBannerIpad(
        @SerialName("_path")
        val path: String? = null
    )

    @Serializable
    data class GetStartedGuideBannerMobile(
        @SerialName("_path")
        val path: String? = null
    )

    @Serializable
    data class GetStartedGuideBannerWeb(
        @SerialName("_path")
        val path: String? = null
    )

    @Serializable
    data class GetStartedGuideByPath(
        val item: Item? = null
    )

    @Serializable
    data class Item(
        val getStartedGuideBannerWeb: GetStartedGuideBannerWeb? = null,
        val getStartedGuideBannerMobile: GetStartedGuideBannerMobile? = null,
        val getStartedGuideContent: String? = null,
        val getStartedGuideBannerIpad: GetStartedGuideBannerIpad? = null,
        val getStartedGuideButton: String? = null,
        val getStartedGuideTitle: String? = null
    )
}
