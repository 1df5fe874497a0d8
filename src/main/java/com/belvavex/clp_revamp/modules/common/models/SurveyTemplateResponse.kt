/*
 * Wraps a survey template reply in a status code, a message and the template payload.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the data key is missing, the field holds an empty template rather than null.
 */
@Serializable
data class SurveyTemplateResponse(
    @SerialName("code")
    val code: Int? = 0,
    @SerialName("data")
    val data: SurveyTemplateData? = SurveyTemplateData(),
    @SerialName("message")
    val message: String? = ""
)
