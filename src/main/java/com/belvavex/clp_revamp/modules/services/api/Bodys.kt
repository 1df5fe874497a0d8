package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized field names, so renaming any property changes the request
 * body that gets sent.
 */
object Bodys {
    @Serializable
    data class AccountConsolidationServiceReqBody(
        val accessToken: String,
        val isConsolidated: Boolean
    )

    @Serializable
    data class AddressReqBody(
        val lang: String,
        val addrType: Int,
        val district: String,
        val addrValue: String,
    )

    @Serializable
    data class AddChildAccountReq(
        val ca: String,
        val contactName: String,
        val contactPhone: String,
        val remarks: String,
        val childAccount: List<String>,
    )
}
