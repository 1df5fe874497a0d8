/*
 * Serializable wrapper around one optional path item, null when absent.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class BiometricsTermsAndConditionsByPath(
    val item: PathItem? = null
)
