/*
 * Serializable payload pairing an optional letter list with an optional sso string.
 */
package com.belvavex.clp_revamp.modules.fit.models

import kotlinx.serialization.Serializable

@Serializable
data class FitLetterModel(
    val letters: List<FitLetterItemLettersData>? = null,
    val sso: String? = null,
)
