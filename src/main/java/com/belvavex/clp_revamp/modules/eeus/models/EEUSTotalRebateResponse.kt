/*
 * Serializable envelope holding a code, message and rebate payload, each null when absent.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable

data class EEUSTotalRebateResponse(
    val code:Int? = null,
    val data: EEUSTotalRebateModel? = null,
    val message:String? = null
)
