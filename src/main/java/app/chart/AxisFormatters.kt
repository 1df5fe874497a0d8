package app.chart

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/** Shows labels[index] at each whole x index; an index without a label shows nothing. */
class LabelListFormatter : ValueFormatter() {
    var labels: List<Any> = emptyList()

    override fun getFormattedValue(value: Float): String = labels.getOrNull(value.roundToInt())?.toString() ?: ""
}

/** The right axis of a chart with a temperature line: whole degrees Celsius. */
class TemperatureAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = "%.0f°C".format(value)
}

/** The right axis otherwise: whole numbers. */
class DefaultAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = "%.0f".format(value)
}
