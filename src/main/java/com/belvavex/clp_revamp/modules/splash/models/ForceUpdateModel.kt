/*
 * Holds per-platform current and forced version strings, update URLs, an enable flag, per-method
 * login switches and an energy-saving date range, decoded with kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The six fields without defaults must be present or decoding fails, while missing fields with
 * defaults take their defaults, and the nullable login flags also accept an explicit null.
 */
@Serializable
data class ForceUpdateModel(
    @SerialName("iosCurrentVersion") val versionIosCurrent: String,
    @SerialName("iosForceUpdateVersion") val versionIosForce: String,
    @SerialName("androidCurrentVersion") val versionAndroidCurrent: String,
    @SerialName("androidForceUpdateVersion") val versionAndroidForce: String,
    val iosUpdateUrl: String,
    val androidUpdateUrl: String,
    val enable: Boolean = true,
    val mobileLogin: Boolean? = true,
    val emailLogin: Boolean? = true,
    val facebookLogin: Boolean? = true,
    val wechatLogin: Boolean? = true,
    val appleLogin: Boolean? = true,
    @SerialName("iamSmartLogin") val iamsmartLogin: Boolean? = true,
    val energySavingStartDate: String = "2022-04-24",
    val energySavingEndDate: String = "2029-04-24"
)
