/*
 * Envelope pairing a numeric code and message with a required PPSRetrieveTokenDataModel payload.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class PPSRetrieveTokenResponse (
    var code: Int,
    var message: String,
    var data: PPSRetrieveTokenDataModel
)
