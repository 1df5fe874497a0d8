// Stand-in for MPAndroidChart's XAxisRenderer: draws the x axis labels; e() draws one label.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/** e_3 is the label paint. */
open class XAxisRenderer(
    protected val viewPortHandler: ViewPortHandler,
    protected val xAxis: XAxis,
    protected val transformer: Transformer
) {
    @JvmField
    val e_3: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Draws one label with its anchor at (x, y). */
    open fun e(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF) {
        Utils.e(c, formattedLabel, x, y, e_3, anchor)
    }

    /** Takes the axis' typeface, size and colour for the labels. */
    fun preparePaint() {
        e_3.typeface = xAxis.d
        e_3.textSize = xAxis.textSize
        e_3.color = xAxis.f
    }
}
