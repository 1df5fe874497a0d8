/*
 * Wraps the history payload, whose single top-level key "d" holds EcoPointHistoryDict.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcoPointHistoryApiModel (
    @SerialName("d")
    val dict: EcoPointHistoryDict
)
