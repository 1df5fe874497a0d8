// Stand-in for MPAndroidChart's BarChart, HorizontalBarChart, LineChart and CombinedChart.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData

open class BarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarLineChartBase<BarData>(context, attrs, defStyle) {
    var isDrawBarShadowEnabled = false
        private set
    var isHighlightFullBarEnabled = false
        private set

    /** The data, null until set. */
    val barData: BarData get() = data

    fun setDrawBarShadow(enabled: Boolean) {
        isDrawBarShadowEnabled = enabled
    }

    fun setHighlightFullBarEnabled(enabled: Boolean) {
        isHighlightFullBarEnabled = enabled
    }
}

/** Bars grow to the right; x runs up the left side. */
open class HorizontalBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarChart(context, attrs, defStyle) {
    override val horizontal: Boolean get() = true
}

open class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarLineChartBase<LineData>(context, attrs, defStyle) {
    /** The data, null until set. */
    val lineData: LineData get() = data
}

/** Bars and lines in one chart, drawn in drawOrder. */
open class CombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarLineChartBase<CombinedData>(context, attrs, defStyle) {
    enum class DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    var drawOrder: Array<DrawOrder> = arrayOf(DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER)

    var isDrawBarShadowEnabled = false
        private set
    var isHighlightFullBarEnabled = false
        private set

    /** The data, null until set. */
    val combinedData: CombinedData get() = data

    val barData: BarData get() = unchecked(b?.k)

    val lineData: LineData get() = unchecked(b?.j)

    fun setDrawBarShadow(enabled: Boolean) {
        isDrawBarShadowEnabled = enabled
    }

    fun setHighlightFullBarEnabled(enabled: Boolean) {
        isHighlightFullBarEnabled = enabled
    }

    /** The bar and line data, as CombinedData.getAllData() lists them (highlights count in that order), drawn in drawOrder. */
    override fun dataGroups(): List<ChartData<*>> = b?.getAllData() ?: emptyList()

    override fun drawOrdered(): List<ChartData<*>> {
        val data = b ?: return emptyList()
        return drawOrder.mapNotNull {
            when (it) {
                DrawOrder.BAR -> data.k
                DrawOrder.LINE -> data.j
                else -> null
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> unchecked(value: Any?): R = value as R
}
