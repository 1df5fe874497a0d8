package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

// Response model for download API
@Serializable
data class ConsumptionDownloadResponse(
    val code: Int?,
    val data: String?,
    val message: String?
)
