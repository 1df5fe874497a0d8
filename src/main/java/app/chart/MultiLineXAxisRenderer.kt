package app.chart

import android.graphics.Canvas
import k4.j
import s4.e
import s4.h_2
import s4.k_2

class MultiLineXAxisRenderer(
    viewPortHandler: k_2,
    xAxis: j,
    trans: h_2
) : r4.s_2(viewPortHandler, xAxis, trans) {

    // Draws each line of the label below the previous one.
    override fun e(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: e) {
        // Trailing empty lines are dropped. Each line sits textSize plus 10 px below the last, so
        // size 30 puts line two 40 px lower.
        formattedLabel.split("\n".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .forEachIndexed { index, line ->
                s4.j.e(
                    c,
                    line,
                    x,
                    y + (e_3.textSize + 10f) * index,
                    e_3,
                    anchor
                )
            }
    }
}
