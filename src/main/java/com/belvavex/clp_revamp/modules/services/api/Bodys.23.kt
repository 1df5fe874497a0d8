package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Serializable request bodies, grouped in one object.
 */
object Bodys {

    @Serializable
    data class GroupBillInfoReq(val ca: String)

    @Serializable
    data class GroupBillButtonReq(val ca: String, val accountType: String)

    @Serializable
    data class GroupBillTerminationReq(
        val ca: String,
        val contactName: String,
        val contactPhone: String,
        val remarks: String
    )

    /**
     * Omitted fields default to an empty string; only an explicitly passed null stays null.
     */
    @Serializable
    data class HallOfFameSearchReq(
        val search: String? = "",
        val certsNo: String? = ""
    )
}
