/*
 * Holds a payment result that kotlinx.serialization reads from the JSON keys ca, date,
 * referenceId, paymentReferenceId and amount, one key per property.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PPSPayResultDataModel(
    @SerialName("ca") var ca: String,
    @SerialName("date") var date: String,
    @SerialName("referenceId") var referenceId: String,
    @SerialName("paymentReferenceId") var paymentReferenceId: String,
    @SerialName("amount") var amount: Int,
)
