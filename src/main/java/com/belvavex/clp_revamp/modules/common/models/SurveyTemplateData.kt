/*
 * Holds one survey template decoded from JSON: its identifier, name, title, description and list
 * of Question entries.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing JSON key decodes to the default shown, but an explicit null still yields null.
 */
@Serializable
data class SurveyTemplateData(
    @SerialName("description")
    val description: String? = "",
    @SerialName("questionList")
    val questionList: List<Question>? = emptyList(),
    @SerialName("templateId")
    val templateId: Int? = 0,
    @SerialName("templateName")
    val templateName: String? = "",
    @SerialName("title")
    val title: String? = ""
)
