/*
 * Response envelope around GetBillingDateData; its null default lets decoding omit data.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GetBillingDateResponse(
    var code: Int?,
    var message: String?,
    var data: GetBillingDateData? = null
)
