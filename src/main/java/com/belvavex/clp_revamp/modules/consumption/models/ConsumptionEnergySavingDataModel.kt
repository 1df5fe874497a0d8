package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so kotlinx.serialization accepts a payload missing
 * any key; kWh, cost and date values stay strings and must be parsed before arithmetic or
 * comparison.
 */
@Serializable
data class ConsumptionEnergySavingDataModel(

    var result: String? = null,

    // 用电账户
    var ca: String? = null,

    // 序号
    var seq: Int? = null,

    // 发票号
    var belnr: String? = null,

    // 账单描述
    var periodLabel: String? = null,

    // 计费周期开始日
    var begAbrpe: String? = null,

    // 计费周期结束日
    var endAbrpe: String? = null,

    // 总用电量（单位 kWh）
    var totKwh: String? = null,

    // 总电费
    var totCost: String? = null,

    // 去年同期发票号
    var lastYearBelnr: String? = null,

    // 去年同期的计费周期开始日
    var lastYearBegAbrpe: String? = null,

    // 去年同期的计费周期结束日
    var lastYearEndAbrpe: String? = null,

    // 去年同期的总用电量（单位 kWh）
    var lastYearTotKwh: String? = null,

    // 去年同期的总电费
    var lastYearTotCost: String? = null,

    // 气温
    var temp: String? = null,

    // 湿度
    var hum: String? = null,

    // 节约用电量 单位 kWh
    var savingKwh: String? = null,

    // 节约用电电费
    var savingCost: String? = null

)
