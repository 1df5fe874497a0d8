/*
 * Serializable wrapper holding one required SlideShowItemsModel for slide-show data.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DataSlideShowModel(
    @SerialName("slideShowModelList")
    val slideShowItemsModel: SlideShowItemsModel
)
