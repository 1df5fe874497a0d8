/*
 * Maps the string JSON keys Result, QRCode and Active onto one data class.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws when any of the three keys is absent.
 */
@Serializable
data class BillDeliveryBarCodeApiModel(
    @SerialName("Result") val result: String, @SerialName("QRCode") val qrCode: String, @SerialName("Active") val active: String
)
