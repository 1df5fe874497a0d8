/*
 * Builds multi-line marker text for a chart point from the chart view's parallel value lists,
 * picking a layout by duration mode. The x value is used as an index into extraValues,
 * primaryValues and secondaryValues. The lines are joined with newlines, for display by a
 * multi-line label.
 */
package app.chart

import app.consumption.DurationControl
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.toThousandSeparator
import com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionHistoryChartView

public class ConsumptionLabelFormatter(
    private val mode: DurationControl,
    private val chartView: ConsumptionHistoryChartView,
    private val isCurrency: Boolean,
    private val isCelsius: Boolean,
) : ((Float) -> String) {

    override fun invoke(x: Float): String {
        // Truncation picks the point, so 2.9 reads index 2. The primary and extra lists must cover
        // that index, or a lookup throws.
        val index = x.toInt()

        fun join(vararg lines: String): String = lines.joinToString(separator = "\n")

        fun defaultLabel(): String {
            // This throws if the extra value at this index is not a String.
            val desc = chartView.extraValues[index] as String
            val primary = chartView.primaryValues[index].toThousandSeparator()
            val currency = if (isCurrency) LanguageStrings.getString(R.string.RM) else "$"
            // If the index is past the secondary list, or its value is exactly zero, a fixed
            // string resource replaces the two-decimal number.
            val secondary = if (index < chartView.secondaryValues.size) {
                if (chartView.secondaryValues[index] == 0f) {
                    LanguageStrings.getString(2131757686)
                } else {
                    "%.2f".format(chartView.secondaryValues[index])
                }
            } else {
                LanguageStrings.getString(2131757686)
            }
            val unit = if (isCelsius) "°C" else "%"

            return when {
                // With isCurrency the currency text follows the amount, as in "1,200 RM".
                // Otherwise "$" precedes it.
                isCurrency -> join(desc, "$primary $currency", secondary + unit)
                else -> join(desc, currency + primary, secondary + unit)
            }
        }

        fun billingLabel(): String {
            val value = chartView.xAxis.e().getFormattedValue(x)
            val primary = chartView.primaryValues[index].toThousandSeparator()
            val currency = LanguageStrings.getString(R.string.RM)

            return join(value, "$primary $currency")
        }

        fun segmentLabel(): String {
            val value = chartView.xAxis.e().getFormattedValue(x)
            val primary = chartView.primaryValues[index].toThousandSeparator()
            val currency = LanguageStrings.getString(R.string.RM)

            val lastValue = if (index < chartView.secondaryValues.size) {
                if (chartView.secondaryValues[index] == 0f) {
                    LanguageStrings.getString(2131757686)
                } else {
                    "%.2f".format(chartView.secondaryValues[index])
                }
            } else {
                LanguageStrings.getString(2131757686)
            }
            val unit = if (isCelsius) "°C" else "%"

            return join(value, "$primary $currency", lastValue + unit)
        }

        // The choice depends on the declaration order of DurationControl, so reordering its
        // constants changes which label each mode gets.
        return when (mode.ordinal) {
            0 -> defaultLabel()
            1 -> segmentLabel()
            2 -> billingLabel()
            else -> x.toString()
        }
    }
}
