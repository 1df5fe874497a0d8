/*
 * Top-level serializable banner response; its data field is required and has no default.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class ClpBannerModel(
    val data: ClpBannerDataModel
)
