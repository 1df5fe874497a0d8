/*
 * Holds the bar and line series, their labels, bill-period markers, display mode, visibility
 * flags, base value and spacing for one chart.
 */
package app.chart

import app.consumption.DurationControl

class ConsumptionChartData(
    val barRawData: ArrayList<Float>,
    val lineRawData: ArrayList<Float>,
    val barDesc: ArrayList<String>,
    val billPeriodMarker: ArrayList<String>,
    val mode: DurationControl,
    val isBarEnabled: Boolean,
    val isLineEnabled: Boolean,
    val barBaseValue: Double,
    val spacing: Float,
)
