/*
 * Response envelope of code, message and PreConsolidateDataModel payload, each null when absent.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class PreConsolidateResponse(
    var code: Int? = null,
    var message: String? = null,
    var data: PreConsolidateDataModel? = null
)
