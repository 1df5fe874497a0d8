package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.charts.BarChart
import l4.c_2
import l4.m_2
import n4.d
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet as a_2

class BarBubbleMarkerView(
    context: Context, layoutResource: Int,
) : BubbleMarkerView(context, layoutResource) {

    var entry: m_2? = null

    init {
        // A thicker line than the base marker's 2 px.
        verticalLineWidth = 4f
    }

    override fun a(canvas: Canvas?, posX: Float, posY: Float) {
        // Both casts need a BarChart and an entry set by b before drawing. Otherwise they throw.
        val localChartView = chartView as BarChart
        val e = entry as c_2
        val data = localChartView.barData
        val set = data?.d(e) as a_2?
        val index = localChartView.barData?.i?.indexOf(set)
        val barBounds = RectF()
        localChartView.s(e, barBounds)
        // Shift the marker onto the centre of the bar of the first or second data set.
        val adjustedPosX = when(index) {
            0 -> {
                posX + barBounds.width() / 2
            }
            1 -> {
                posX - barBounds.width() / 2
            }
            else -> 0f
        }
        // A set past the second, or no set found, draws at x 0. The marker also drops by the bar
        // height.
        super.a(canvas, adjustedPosX, posY + barBounds.height())
    }

    override fun b(
        entry: m_2,
        highlight: d
    ) {
        this.entry = entry
        super.b(entry, highlight)
    }
}
