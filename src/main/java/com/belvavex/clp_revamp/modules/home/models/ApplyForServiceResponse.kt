/*
 * Top-level decoded response; data stays null when its key is missing, so callers null-check each
 * level.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class ApplyForServiceResponse(
    val data: ApplyForServiceData? = null
)
