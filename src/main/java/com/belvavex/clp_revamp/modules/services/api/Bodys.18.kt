package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

class Bodys {

    @Serializable
    data class ExtraData (
        val name: String? = null,
        val value: String? = null
    )

    /**
     * Unlike the FPS requests, ca may be left out and then defaults to an empty string.
     */
    @Serializable
    data class FITCaDetailReq (
        val ca: String?  = ""
    )

    @Serializable
    data class FPSCodeReq  (
        val ca: String
    )

    @Serializable
    data class FPSUrlReq  (
        val ca: String,
        val amount: String
    )
}
