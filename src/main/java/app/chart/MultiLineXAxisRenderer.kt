/*
 * Replaces single-line x-axis label drawing so that labels containing newlines, such as the
 * formatter's joined text, render as stacked lines at the same x.
 */
package app.chart

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class MultiLineXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    // Draws each line of the label below the previous one.
    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF) {
        // Trailing empty lines are dropped. Each line sits textSize + 10 below the previous one,
        // so with textSize 30 the second line is drawn at y + 40.
        formattedLabel.split("\n".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .forEachIndexed { index, line ->
                Utils.drawXAxisValue(
                    c,
                    line,
                    x,
                    y + (mAxisLabelPaint.textSize + 10f) * index,
                    mAxisLabelPaint,
                    anchor
                )
            }
    }
}
