/*
 * Holds a current and a projected consumption period, each with its amount, cost and date range as
 * text, plus a flag, message type, deviation and alert list, all serializable.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

/**
 * All properties default to null, so kotlinx.serialization accepts input that leaves any field
 * out.
 */
@Serializable
data class ProjectedConsumption(

  val currentConsumption: String? = null,

  val currentCost: String? = null,

  val currentStartDate: String? = null,

  val currentEndDate: String? = null,

  val projectedConsumption: String? = null,

  val projectedCost: String? = null,

  val projectedStartDate: String? = null,

  val projectedEndDate: String? = null,

  val amiFlag: Boolean? = null,

  val messageType: String? = null,

  val deviationPercent: String? = null,

  val alert: List<ConsumptionAlertType>? = null,

  ) {

}
