// Stand-in for MPAndroidChart's utils: Utils, MPPointF, ViewPortHandler and Transformer.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import com.github.mikephil.charting.components.YAxis

/** A point or an offset. */
class MPPointF @JvmOverloads constructor(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f) {
    companion object {
        /** A point at (x, y). */
        @JvmStatic
        fun getInstance(x: Float, y: Float): MPPointF = MPPointF(x, y)
    }
}

class Utils private constructor() {
    companion object {
        /** dp to pixels. */
        @JvmStatic
        fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

        /** Draws text so that its anchor (fractions of its width and line height) sits at (x, y). */
        @JvmStatic
        fun drawXAxisValue(c: Canvas, text: String, x: Float, y: Float, paint: Paint, anchor: MPPointF) {
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            val metrics = paint.fontMetrics
            val lineHeight = metrics.descent - metrics.ascent
            val align = paint.textAlign
            paint.textAlign = Paint.Align.LEFT
            val drawX = x - bounds.left - bounds.width() * anchor.x
            val drawY = y - metrics.ascent - lineHeight * anchor.y
            c.drawText(text, drawX, drawY, paint)
            paint.textAlign = align
        }

        internal fun textWidth(paint: Paint, text: String): Float = paint.measureText(text)

        internal fun lineHeight(paint: Paint): Float = paint.fontMetrics.let { it.descent - it.ascent }
    }
}

/**
 * The chart's drawing area. a is the zoom/drag matrix, g and e the least x and y scale, n a
 * buffer for the matrix values; refresh(matrix, view, invalidate) makes a matrix the current one.
 */
class ViewPortHandler {
    @JvmField val a = Matrix()
    @JvmField var e = 1f
    @JvmField var g = 1f
    @JvmField val n = FloatArray(9)

    /** The area the data is drawn in, in pixels. */
    val contentRect = RectF()

    var chartWidth = 0f
        private set
    var chartHeight = 0f
        private set

    fun setChartDimens(width: Float, height: Float) {
        chartWidth = width
        chartHeight = height
    }

    fun restrainViewPort(left: Float, top: Float, right: Float, bottom: Float) {
        contentRect.set(left, top, chartWidth - right, chartHeight - bottom)
    }

    fun refresh(newMatrix: Matrix, chart: View, invalidate: Boolean): Matrix {
        a.set(newMatrix)
        if (invalidate) {
            chart.invalidate()
        }
        return a
    }
}

/** Maps the values of the axis it belongs to onto pixels of its chart. */
class Transformer(val dependency: YAxis.AxisDependency, private val mapper: (Float, Float, YAxis.AxisDependency) -> MPPointF) {
    /** The pixel position of (x, y). */
    fun getPixelForValues(x: Float, y: Float): MPPointF = mapper(x, y, dependency)
}
