/*
 * Serializable record that maps capitalized wire keys onto Kotlin properties through SerialName
 * annotations.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding throws if any key is absent.
 */
@Serializable
data class MelveNorConfiguration(
    @SerialName("ItemId") val itemID: String,
    @SerialName("DisplayName") val displayName: String,
    @SerialName("TemplateId") val templateID: String,
    @SerialName("ListingMaxEcoFed") val listingMaxEcoFed: Int,
    @SerialName("TemplateName") val templateName: String,
    @SerialName("Url") val url: String,
)
