/*
 * Serializable banner entry; order must be present when decoding, but the image may be null.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerData(
    var order: Int,
    var bannerImageUrl: BannerImage? = null
)
