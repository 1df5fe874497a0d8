/*
 * Serializable holder whose path comes from the "_path" key; it defaults to null if missing.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SplashAdsModelAppTargetUrlObject(
    @SerialName("_path")
    val path: String? = null
)
