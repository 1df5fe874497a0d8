/*
 * Same shape as BillCopyPingApiModel: two strings read from the JSON keys BillnsertFileList and
 * Status.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BillDocumentPingApiModel(
    @SerialName("BillnsertFileList") val billnsertFileList: String, @SerialName("Status") val status: String
)
