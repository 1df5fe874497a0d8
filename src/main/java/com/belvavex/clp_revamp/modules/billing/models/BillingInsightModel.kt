/*
 * Serializable holder for one optional insight card; when the field is absent, the card decodes to
 * null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillingInsightModel(
    val data: BillingInsightCardModel? = null
)
