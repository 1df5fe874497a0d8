/*
 * Serializable wrapper around a SplashAdsModelDataModelItems list; decoding fails if items is
 * absent.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class SplashAdModelList(val items:List<SplashAdsModelDataModelItems>)
