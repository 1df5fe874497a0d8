/*
 * Holds a decoded API response, with kotlinx.serialization mapping the JSON keys
 * MelveNorCategories, Configuration and MelveNorPosts onto three properties.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the properties has a default, so decoding fails when any of the three keys is missing.
 */
@Serializable
data class MelveNorApiModel(
    @SerialName("MelveNorCategories")
    val melveNorCategories: List<MelveNorCategory>,
    @SerialName("Configuration")
    val melveNorConfiguration: MelveNorConfiguration,
    @SerialName("MelveNorPosts")
    val melveNorPosts: List<MelveNorPost>
)
