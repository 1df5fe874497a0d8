/*
 * Serializable enquiry reply holding a numeric code, a message and the nested PPSEnquiryDataModel
 * payload.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws when any key is missing.
 */
@Serializable
data class PPSEnquiryResponse(
    var code: Int,
    var message: String,
    var data: PPSEnquiryDataModel
)
