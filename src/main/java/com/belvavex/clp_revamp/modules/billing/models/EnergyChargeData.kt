/*
 * Serializable energy-charge section holding nullable subtotal strings, four nullable ColShown
 * flags and a required, non-null list of EnergyChargeItem rows.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class EnergyChargeData(
    var subTotalAmount: String?,
    var subTotalUnit: String?,
    var blockColShown: Boolean?,
    var descColShown: Boolean?,
    var rateColShown: Boolean?,
    var unitColShown: Boolean?,
    var items: List<EnergyChargeItem>
)
