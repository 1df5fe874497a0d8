/*
 * Holds optional link strings and description sections for a bill breakdown; every property is
 * nullable.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization treats it as optional and decodes a
 * missing key as null instead of failing.
 */
@Serializable
data class BillBreakdownInfoByPathItem(
	val estimatedBillLink: String? = null,
	val amendedBillLink: String? = null,
	val rtCalculatorLink: String? = null,
	val introduction: Introduction? = null,
	val energyChargeDescription: EnergyChargeDescription? = null,
	val fuelCostAdjustmentDescription: FuelCostAdjustmentDescription? = null,
	val othersDescription: OthersDescription? = null
)
