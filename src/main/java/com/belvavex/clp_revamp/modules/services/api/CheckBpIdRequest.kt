package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * All three id fields default to empty strings, so any may be omitted.
 */
@Serializable
data class CheckBpIdRequest(
    val idType: String? = "",
    val idName: String? = "",
    val idNumber: String? = ""
)
