package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

object Bodys {

    @Serializable
    data class VerifyIdBody(
        val type: String = "", val idNumber: String = ""
    )

    /**
     * A missing JSON key decodes to an empty string; only an explicit null yields null.
     */
    @Serializable
    data class VerifyPhoneAndUpdateProfileReq(
        val otp: String? = "", val value: String? = "", val type: String? = "", val isUpdate: Boolean = false
    )

    @Serializable
    data class VerifyPrimaryEmailReq(
        val ca: String? = "",
        val token: String? = "",
        val channel: String? = "",
        val source: String? = "",
        val contact: String? = ""
    )
}
