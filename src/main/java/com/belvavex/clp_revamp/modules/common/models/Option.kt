/*
 * Serializable option with id, title, value and nested questions; each nullable field defaults to
 * non-null.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class Option(
    val childrenList: List<Question>? = listOf(),
    val optionId: Int? = 0,
    val optionTitle: String? = "",
    val optionValue: String? = ""
)
