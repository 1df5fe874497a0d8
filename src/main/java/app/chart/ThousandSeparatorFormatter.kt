/*
 * Formats values of 1000 and above with thousand separators and no decimals, and rounds smaller
 * values to whole numbers.
 */
package app.chart

import com.belvavex.clp_revamp.modules.common.toThousandSeparator
import com.github.mikephil.charting.formatter.ValueFormatter

class ThousandSeparatorFormatter: ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value >= 1000) {
            value.toThousandSeparator(0)
        } else {
            "%.0f".format(value)
        }
    }
}
