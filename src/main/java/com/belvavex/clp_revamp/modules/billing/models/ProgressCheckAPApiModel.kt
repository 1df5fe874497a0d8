/*
 * Wraps a list of ProgressCheckAP items under a serializable "results" key.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgressCheckAPApiModel(
    val results: List<ProgressCheckAP>
)
