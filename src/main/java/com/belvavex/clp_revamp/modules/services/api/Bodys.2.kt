package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

object Bodys {

    /**
     * Missing keys decode to empty strings instead of failing.
     */
    @Serializable
    data class AesEncryptReq(
        val type: String? = "",
        val data: String? = "",
    )

    /**
     * All fields are required, so decoding fails if any key is absent.
     */
    @Serializable
    data class AddressReqBodyV2(
        val addrType: Int,
        val district: String,
        val addrValue: String,
        val pageSize: Int,
        val pageIndex: Int,
        val tariffType: String
    )

    @Serializable
    data class AddressResultReqBody(
        val lang: String,
        val addrType: Int,
        val district: String,
        val addrValue: String,
    )

}
