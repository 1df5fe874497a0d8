/*
 * Holds the splash ad list, decoded by kotlinx.serialization from the required JSON key
 * splashAdModelList.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SplashAdsModelDataModel(

    @SerialName("splashAdModelList")
    val modelList: SplashAdModelList

)
