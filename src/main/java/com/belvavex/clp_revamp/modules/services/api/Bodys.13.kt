package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

class Bodys{
    /**
     * Property names become serialized keys, so renaming changes the request body.
     */
    @Serializable
    data class EEUSCaAndEnglishNameReq(
        val ca: String,
        val bpName: String,
    )

    @Serializable
    data class EEUSGetSalesOrderReq(
        val ca: String,
    )
}
