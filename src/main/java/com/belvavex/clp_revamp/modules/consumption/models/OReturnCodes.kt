/*
 * Serializable wrapper that decodes a "results" array into ORETURNCODESResult entries.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

@Serializable
data class OReturnCodes(
    val results: List<ORETURNCODESResult>
)
