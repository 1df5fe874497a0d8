/*
 * Holds one bill's cost breakdown decoded with kotlinx.serialization, with each property bound to
 * a JSON key of the same name. Amounts and consumptions stay strings, and flags are nullable
 * booleans.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, decoding fails when a key other than ca is missing, though an
 * explicit null is accepted; only ca falls back to null when absent.
 */
@Serializable
data class BreakdownResponse(
    @SerialName("billTotalAmount")
    var billTotalAmount: String?,
    @SerialName("tariffType")
    var tariffType: String?,
    @SerialName("tariffChange")
    var tariffChange: Boolean?,
    @SerialName("minimumFlag")
    var minimumFlag: Boolean?,
    @SerialName("manualBillFlag")
    var manualBillFlag: Boolean?,
    @SerialName("energyCharge")
    var energyCharge: EnergyChargeData?,
    @SerialName("others")
    var others: OthersData?,
    @SerialName("energyChargeAmt")
    var energyChargeAmt: String?,
    @SerialName("energyChargeCons")
    var energyChargeCons: String?,
    @SerialName("fuelCostAdjustmentAmt")
    var fuelCostAdjustmentAmt: String?,
    @SerialName("fuelCostAdjustmentCons")
    var fuelCostAdjustmentCons: String?,
    @SerialName("otherTotal")
    var otherTotal: String?,
    @SerialName("amended")
    var amended: Boolean?,
    @SerialName("estimated")
    var estimated: Boolean?,
    @SerialName("ca")
    var ca: String? = null
)
