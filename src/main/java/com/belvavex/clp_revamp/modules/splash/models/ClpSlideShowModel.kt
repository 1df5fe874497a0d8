/*
 * Wraps slideshow data under a required "data" key, since it has no default.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class ClpSlideShowModel(
    val data: DataSlideShowModel
)
