/*
 * Holds one serializable question with its options, parent id and type; any JSON key left out
 * falls back to an empty or zero default.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class Question(
    val condition: String? = "",
    val optionList: List<Option>? = listOf(),
    val parentId: Int? = 0,
    val question: String? = "",
    val questionId: Int? = 0,
    val type: String? = ""
)
