/*
 * Describes one splash ad entry decoded by kotlinx.serialization, with every field nullable and
 * the path read from the JSON key _path.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two target URL fields have defaults, so with default settings the other keys must still
 * be present, even if null.
 */
@Serializable
data class SplashAdsModelDataModelItems(

    @SerialName("_path")
    val path: String?,

    // Can be null
    val appTargetUrl: SplashAdsModelAppTargetUrlObject? = null,

    val appExternalTargetUrl: String? = null,
    val appImage: SplashAdsModelAppImageObject?,
    val effectiveStartDateTime: String?,
    val effectiveEndDateTime: String?

)
