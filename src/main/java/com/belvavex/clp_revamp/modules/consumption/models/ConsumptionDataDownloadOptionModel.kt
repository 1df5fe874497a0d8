/*
 * Pairs a mode string with content text, with no serialization annotations.
 */
package com.belvavex.clp_revamp.modules.consumption.models

data class ConsumptionDataDownloadOptionModel(
    val mode: String,
    val content: String
)
