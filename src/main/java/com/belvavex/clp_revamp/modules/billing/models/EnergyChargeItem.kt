/*
 * One serializable energy-charge row whose fields are all nullable, with size, rate, consumption
 * and amount kept as strings, not numbers.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class EnergyChargeItem(
    var size: String?,
    var rate: String?,
    var consumption: String?,
    var amount: String?,
    var description: String?,
    var blockOver: Boolean?
)
