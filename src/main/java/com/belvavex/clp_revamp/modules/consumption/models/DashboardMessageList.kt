/*
 * Holds a dashboard message in Chinese and English; both capitalized JSON keys are required and
 * non-null.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardMessageList(
    @SerialName("ChineseMessage")
    val chineseMessage: String,
    @SerialName("EnglishMessage")
    val englishMessage: String
)
