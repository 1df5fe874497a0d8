// Stand-in for MPAndroidChart's value formatters: ValueFormatter, IndexAxisValueFormatter and DefaultAxisValueFormatter.
package com.github.mikephil.charting.formatter

import java.text.DecimalFormat

/** getFormattedValue(value) is the text shown for a value. */
abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}

/** Shows labels[index] at each whole x index, nothing elsewhere. */
open class IndexAxisValueFormatter() : ValueFormatter() {
    private var labels: Array<String> = arrayOf()

    constructor(values: Collection<String>?) : this() {
        labels = values?.toTypedArray() ?: arrayOf()
    }

    constructor(values: Array<String>?) : this() {
        labels = values ?: arrayOf()
    }

    override fun getFormattedValue(value: Float): String {
        val index = Math.round(value)
        return if (index < 0 || index >= labels.size || index != value.toInt()) "" else labels[index]
    }
}

/** Shows the value with the given number of decimals and thousand separators. */
open class DefaultAxisValueFormatter(digits: Int) : ValueFormatter() {
    private val format = DecimalFormat("###,###,###,##0" + if (digits > 0) "." + "0".repeat(digits) else "")

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble())
}
