/*
 * Maps the lowercase JSON keys of a token retrieval payload to properties; all four keys are
 * required when decoding, since none has a default.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PPSRetrieveTokenDataModel (
    @SerialName("msgid")
    var msgId: String,

    @SerialName("rescode")
    var resCode: String,

    @SerialName("resmsg")
    var resMsg: String,

    @SerialName("uniquetoken")
    var uniqueToken: String
)
