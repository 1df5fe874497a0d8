/*
 * Wraps HTML text; html defaults to empty when absent and also accepts null.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditions(val html: String? = "")
