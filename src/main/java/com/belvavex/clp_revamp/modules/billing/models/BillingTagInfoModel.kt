/*
 * Pairs a CA value with optional amended and estimated flags, both null by default.
 */
package com.belvavex.clp_revamp.modules.billing.models

data class BillingTagInfoModel (
    val ca: String,
    val amended: Boolean? = null,
    val estimated: Boolean? = null,
)
