/*
 * Holds one consumption-history record as a mutable, serializable data class whose fields,
 * covering current and last-year totals, weather readings and savings, are all optional.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input missing any key; the
 * on-peak, shoulder and off-peak values are strings while the totals are doubles, so input must
 * match those types.
 */
@Serializable
data class ConsumptionHistoryDataModel(
    var mode: String? = null,
    var startDate: String? = null,
    var expireDate: String? = null,
    var kwhTotal: Double? = null,
    var kwhOnPeak: String? = null,
    var kwhShoulder: String? = null,
    var kwhOffPeak: String? = null,
    var validateStatus: String? = null,
    var result: String? = null,
    var ca: String? = null,
    var seq: Int? = null,
    var belnr: String? = null,
    var periodLabel: String? = null,
    var begabrpe: String? = null,
    var endabrpe: String? = null,
    var totKwh: Double? = null,
    var totCost: Double? = null,
    var lastYrBelnr: String? = null,
    var lastYrBegabrpe: String? = null,
    var lastYrEndabrpe: String? = null,
    var lastYrTotKwh: Double? = null,
    var lastYrTotCost: Double? = null,
    var temp: Double? = null,
    var hum: Double? = null,
    var savingKwh: Double? = null,
    var savingCost: Double? = null
)
