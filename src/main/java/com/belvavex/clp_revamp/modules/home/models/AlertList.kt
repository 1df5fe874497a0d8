/*
 * Models one alert decoded from JSON with kotlinx.serialization, giving its title, message, link,
 * color and item or template metadata as plain strings.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlertList(
    @SerialName("AlertTitle")
    val alertTitle: String,
    @SerialName("AlertMessage")
    val alertMessage: String,
    @SerialName("ExternalLink")
    val externalLink: String,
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
    @SerialName("AlertColor")
    val alertColor: String
)
