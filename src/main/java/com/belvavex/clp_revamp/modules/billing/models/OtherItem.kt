/*
 * Serializable pair of a text label and an amount kept as a string; either may be null.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class OtherItem(
    var text: String?,
    var amount: String?
)
