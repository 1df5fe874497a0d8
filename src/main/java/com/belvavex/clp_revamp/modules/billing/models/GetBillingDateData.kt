/*
 * Serializable holder for a billing date payload, with every field nullable.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GetBillingDateData(
    var ca: String?,
    var billDate: String?,
    var status: Boolean?
)
