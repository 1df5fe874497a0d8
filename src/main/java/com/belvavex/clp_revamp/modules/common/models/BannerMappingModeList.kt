/*
 * Serializable wrapper whose only field nests a BannerItems; when that field is missing, it
 * decodes to null.
 */
package com.belvavex.clp_revamp.modules.common.models

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@SuppressLint("UnsafeOptInUsageError")
@Serializable
data class BannerMappingModeList(
    var bannerMappingModelList: com.belvavex.clp_revamp.modules.common.models.BannerItems? = null


)
