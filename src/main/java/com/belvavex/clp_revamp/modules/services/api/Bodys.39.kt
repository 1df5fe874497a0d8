package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

class Bodys {
    /**
     * Fields accept an explicit null, and an absent field defaults to an empty string.
     */
    @Serializable
    data class UpdateAndCompleteProfileReq(
        val email: String? = "",
        val phone: String? = "",
        val type: String? = "",
        val title: String? = "",
        val name: String? = ""
    )

    @Serializable
    data class UpdateIdInfoBody(
        val type: String = "",
        val idNumber: String = "",
        val url: String = "",
        val name: String = ""
    )

    /**
     * With no defaults, decoding fails unless both fields are present.
     */
    @Serializable
    data class UpdateBillLanguageReq(
        val contractAccount: String,
        val billLang: String
    )


}
