/*
 * Serializable wrapper for a BannerMappingModeList, left null when the payload leaves out data.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class StaticBannerResponse(
    var data: BannerMappingModeList? = null
)
