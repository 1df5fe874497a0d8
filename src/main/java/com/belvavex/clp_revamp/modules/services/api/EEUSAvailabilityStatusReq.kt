package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * All four fields are required and non-null, with no defaults.
 */
@Serializable
data class EEUSAvailabilityStatusReq(
    val ca:String,
    val bpName: String,
    val inputType: String,
    val inputValue: String
)
