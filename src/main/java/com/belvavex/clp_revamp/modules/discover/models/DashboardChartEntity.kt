/*
 * Holds dashboard chart data decoded by kotlinx.serialization: consumption series, location lists,
 * dashboard messages and four string fields.
 */
package com.belvavex.clp_revamp.modules.discover.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so payloads missing any key still decode; only the six lists
 * are var and can be reassigned.
 */
@Serializable
data class DashboardChartEntity(
    var consumptionData: List<ConsumptionDataBean>? = null,
    var consumptionDataMeter: List<ConsumptionDataBean>? = null,
    var consumptionDataLocation: List<ConsumptionDataBean>? = null,
    var locationList: List<LocationListBean>? = null,
    var locationMeterList: List<LocationListBean>? = null,
    var dashboardMessageList: List<DashboardMessageListBean>? = null,
    val fitLetterAvailable:String? = null,
    val fitApplicationIndicator:String? = null,
    val inServiceCheck:String? = null,
    val displayFitDashboard:String? = null
)
