/*
 * Serializable holder for an optional TermsAndConditions that stays null when absent from the
 * input.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class PathItem(
    val termsAndConditions: TermsAndConditions? = null
)
