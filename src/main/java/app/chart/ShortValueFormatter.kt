/*
 * Formats axis values as whole numbers, or as millions with one decimal and an "m" suffix.
 */
package app.chart

import com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionHorizontalBarChartView
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import kotlin.text.dropLast

class ShortValueFormatter(val chartView: ConsumptionHorizontalBarChartView): IndexAxisValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return when {
            // For example, 2,500,000 gives "2.5m", and 3,000,000 gives "3.0", trimmed to "3m".
            // Values below a million are truncated, so 999.9 gives "999".
            value >=1000000 -> {
                "%.1f".format(value/1000000).let {
                    if (it.endsWith(".0"))
                        it.dropLast(2) + "m"
                    else
                        "${it}m"
                }
            }
            else -> value.toInt().toString()
        }
    }
}
