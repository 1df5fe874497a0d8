// Stand-in for MPAndroidChart's IMarker and MarkerView: the view drawn over the highlighted value.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.lang.ref.WeakReference

/**
 * refreshContent(entry, highlight) is told which value is highlighted, then draw(canvas, x, y)
 * draws at its pixel position.
 */
interface IMarker {
    fun refreshContent(e: Entry, highlight: Highlight)

    fun draw(canvas: Canvas?, posX: Float, posY: Float)
}

/** Shows the layout given, laid out for each highlighted value and drawn next to it. */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context), IMarker {
    private var chartRef: WeakReference<Chart<*>>? = null

    init {
        val inflated = LayoutInflater.from(context).inflate(layoutResource, this)
        inflated.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        inflated.layout(0, 0, inflated.measuredWidth, inflated.measuredHeight)
    }

    /** The chart the marker is drawn on; null until it is set or the marker is set on a chart. */
    var chartView: Chart<*>
        get() = unchecked(chartRef?.get())
        @JvmName("setChartViewProperty") set(value) {
            setChartView(value)
        }

    fun setChartView(chart: Chart<*>?) {
        chartRef = chart?.let { WeakReference(it) }
    }

    internal fun hasChart(): Boolean = chartRef?.get() != null

    /** Where the marker goes relative to the point. */
    open fun getOffset(): MPPointF = MPPointF()

    /** The offset, moved so that the marker stays inside the chart. */
    open fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = getOffset()
        val result = MPPointF(offset.x, offset.y)
        val chart = chartRef?.get()
        if (posX + result.x < 0) {
            result.x = -posX
        } else if (chart != null && posX + width + result.x > chart.width) {
            result.x = chart.width - posX - width
        }
        if (posY + result.y < 0) {
            result.y = -posY
        } else if (chart != null && posY + height + result.y > chart.height) {
            result.y = chart.height - posY - height
        }
        return result
    }

    /** Lays the marker out for the highlighted entry (subclasses fill their views first). */
    override fun refreshContent(e: Entry, highlight: Highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        canvas ?: return
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val saved = canvas.save()
        canvas.translate(posX + offset.x, posY + offset.y)
        draw(canvas)
        canvas.restoreToCount(saved)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> unchecked(value: Any?): R = value as R
}
