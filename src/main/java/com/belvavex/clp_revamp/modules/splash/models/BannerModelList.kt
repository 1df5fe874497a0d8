/*
 * Serializable wrapper for a list of banner items; the list itself may be null.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerModelList(
    val items: List<BannerDataModelItem>?
)
