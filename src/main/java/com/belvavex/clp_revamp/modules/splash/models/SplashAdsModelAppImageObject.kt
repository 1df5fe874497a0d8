/*
 * Serializable holder whose path is read from the "_path" key and stays null when absent.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SplashAdsModelAppImageObject(
    @SerialName("_path")
    val path: String? = null
)
