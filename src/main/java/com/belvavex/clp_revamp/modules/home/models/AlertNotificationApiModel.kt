/*
 * Holds one decoded alert notification: a list of alert entries plus the item's display name, URL
 * and template identifiers.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each PascalCase JSON key maps to the property beside it; no property has a default, so every key
 * must be present.
 */
@Serializable
data class AlertNotificationApiModel(
    @SerialName("AlertList")
    val alertList : List<AlertList>,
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
)
