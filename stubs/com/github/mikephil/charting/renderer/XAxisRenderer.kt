// Stand-in for MPAndroidChart's XAxisRenderer: draws the x axis labels; drawLabel() draws one label.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/** mAxisLabelPaint is the label paint. */
open class XAxisRenderer(
    protected val viewPortHandler: ViewPortHandler,
    protected val xAxis: XAxis,
    protected val transformer: Transformer
) {
    @JvmField
    val mAxisLabelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Draws one label with its anchor at (x, y). */
    open fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor)
    }

    /** Takes the axis' typeface, size and colour for the labels. */
    fun preparePaint() {
        mAxisLabelPaint.typeface = xAxis.d
        mAxisLabelPaint.textSize = xAxis.textSize
        mAxisLabelPaint.color = xAxis.f
    }
}
