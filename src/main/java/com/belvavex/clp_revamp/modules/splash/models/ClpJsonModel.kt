/*
 * Holds one decoded content node: type, text, child strings, nested data and an index range.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults on every property let JSON missing any key still decode.
 */
@Serializable
data class ClpJsonModel(
    val nodeType: String = "",
    val value: String = "",
    @SerialName("content")
    val jsonContent: List<String> = emptyList(),
    @SerialName("data")
    val jsonContentDataModel: JsonContentDataModel = JsonContentDataModel("", ""),
    val startIndex: Int = 0,
    val endIndex: Int = 0,
)
