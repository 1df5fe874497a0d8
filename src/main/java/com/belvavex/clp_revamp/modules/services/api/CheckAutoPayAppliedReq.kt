package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * ca is required and non-null, so decoding fails when it is absent.
 */
@Serializable
data class CheckAutoPayAppliedReq(
    val ca   : String,
)
