package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In every body, missing JSON fields decode to "" while explicit nulls stay null.
 */
object Bodys {

    /**
     * Keys are capitalised on the wire; the other bodies use their property names.
     */
    @Serializable
    data class EditPrimaryEmailOtpReq(
        @SerialName("Contact") val contact: String? = "",
        @SerialName("Channel") val channel: String? = "",
    )

    @Serializable
    data class EligibilityCheckAndLoginReq(
        val email: String? = "",
        val phone: String? = "",
        var type: String? = "",
        val from: String? = "",
    )

    @Serializable
    data class EligibilityCheckCreateReq(
        val email: String? = "",
        val phone: String? = "",
        val type: String? = "",
        val title: String? = "",
        val name: String? = "",
    )
}
