/*
 * Serializable payload returned from premise validation.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class ValidatePremiseData(
    var errorCode: List<Int>? =null,
    var outstandingAmount: String?,
    var depositAmount: String?,
    var isAmi: Boolean?,
)
