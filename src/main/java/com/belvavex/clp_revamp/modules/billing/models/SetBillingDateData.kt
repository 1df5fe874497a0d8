/*
 * Carries the optional next bill date, as text, inside SetBillingDateResponse.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class SetBillingDateData(
    var nextBillDate: String?
)
