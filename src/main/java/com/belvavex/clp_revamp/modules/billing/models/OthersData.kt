/*
 * Serializable group of OtherItem entries with their subtotal as a string; either may be null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class OthersData(
    var subTotal: String?,
    var items: List<OtherItem>?
)
