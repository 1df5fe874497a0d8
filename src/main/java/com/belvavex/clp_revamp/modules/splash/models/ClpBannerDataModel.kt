/*
 * Serializable holder that reads the JSON key bannerMappingModelList into the nullable
 * bannerModerList property.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClpBannerDataModel(
    @SerialName("bannerMappingModelList") val bannerModerList: BannerModelList?
)
