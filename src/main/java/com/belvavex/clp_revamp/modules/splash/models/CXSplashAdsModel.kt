/*
 * Serializable envelope whose required, non-null data field carries the splash ads payload.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class CXSplashAdsModel(
    val data: SplashAdsModelDataModel
)
