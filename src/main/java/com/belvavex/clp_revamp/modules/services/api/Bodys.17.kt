package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Bodys {
    @Serializable
    data class EligibilityCheckRequest(
        val phone: String,
        val email: String,
        val type: String
    )
    @Serializable
    data class ExtensionDateSubmitReq(
        val ca: String
    )

    /**
     * Serialized under the JSON key "Email", capitalized, not "email".
     */
    @Serializable
    data class EmailCheck(
        @SerialName(value = "Email")
        val email: String
    )

    /**
     * Omitted content defaults to an empty string; null is still accepted.
     */
    @Serializable
    data class EvMoveInTokenReq(
        val content: String? = "",
    )
}
