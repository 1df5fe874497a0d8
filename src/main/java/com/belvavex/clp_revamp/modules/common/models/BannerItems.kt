/*
 * Serializable holder for an optional, mutable list of BannerData entries; a missing list decodes
 * to null.
 */
package com.belvavex.clp_revamp.modules.common.models

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@SuppressLint("UnsafeOptInUsageError")
@Serializable
data class BannerItems(
    var items: MutableList<com.belvavex.clp_revamp.modules.common.models.BannerData>? = null
)
