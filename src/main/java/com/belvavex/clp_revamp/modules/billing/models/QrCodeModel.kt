/*
 * Serializable holder for one QR code string, which stays reassignable after decoding.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class QrCodeModel(
    var qrCode: String
)
