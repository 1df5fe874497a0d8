package com.belvavex.clp_revamp.modules.services.api

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Bodys {

    /**
     * SerialName keeps the server's capitalised JSON keys; an empty indicator equals its default,
     * so it is left out unless the Json instance encodes defaults.
     */
    @Serializable
    data class BillCopyDownload(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("Filename")
        val filename: String,
        @SerialName("BillInsertFile_Indicator")
        val billInsertFileIndicator: String = ""
    )

    @Serializable
    data class BillCopyPing(
        @SerialName("PrintDoc")
        val printDoc: String,
        @SerialName("Language")
        val language: String
    )

    /**
     * No field has a default, so callers must pass each one; nulls are still sent unless the Json
     * instance disables explicitNulls.
     */
    @Serializable
    data class BillTransactionHistoryReq(
        val page: Int?,
        val size: Int?,
        val caList: List<BillingAccountModel>?,
        val year: String?,
        val type: String?
    )
}
