/*
 * Holds one category record that kotlinx.serialization decodes from PascalCase JSON keys.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only listingMaxEcoFed and category may be missing, and they decode to null; the other five keys
 * are required.
 */
@Serializable
data class MelveNorCategory(
    @SerialName("ListingMaxEcoFed")
    val listingMaxEcoFed: Long? = null,

    @SerialName("DisplayName")
    val displayName: String,

    @SerialName("Url")
    val url: String,

    @SerialName("ItemId")
    val itemID: String,

    @SerialName("TemplateName")
    val templateName: String,

    @SerialName("TemplateId")
    val templateID: String,

    @SerialName("Category")
    val category: String? = null,
)
