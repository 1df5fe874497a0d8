/*
 * Serializable enquiry payload nested in PPSEnquiryResponse; JSON keys rescode and resmsg map onto
 * the camel-case properties.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PPSEnquiryDataModel(
    var msgid: String,
    @SerialName("rescode")var resCode: String,
    @SerialName("resmsg")var resMsg: String,
    var dr: String
)
