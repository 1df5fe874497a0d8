/*
 * Serializable wrapper around a SlideShowItem list; items has no default, so decoding requires it.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class SlideShowItemsModel(
    val items: List<SlideShowItem>
)
