/*
 * Carries an enable flag plus current version, forced version and update URL strings for each of
 * iOS and Android.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every snake_case key named by SerialName is
 * present.
 */
@Serializable
data class ForceUpdate(
    val enable: Boolean,
    @SerialName("version_ios_current") val versionIosCurrent: String,
    @SerialName("version_ios_force") val versionIosForce: String,
    @SerialName("ios_update_url") val iosUpdateURL: String,
    @SerialName("version_android_current") val versionAndroidCurrent: String,
    @SerialName("version_android_force") val versionAndroidForce: String,
    @SerialName("android_update_url") val androidUpdateURL: String
)
