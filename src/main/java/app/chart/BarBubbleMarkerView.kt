package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class BarBubbleMarkerView(
    context: Context, layoutResource: Int,
) : BubbleMarkerView(context, layoutResource) {

    var entry: Entry? = null

    init {
        // A thicker line than the base marker's 2 px.
        verticalLineWidth = 4f
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        // Both casts need a BarChart and an entry set by refreshContent before drawing. Otherwise
        // they throw.
        val localChartView = chartView as BarChart
        val e = entry as BarEntry
        val data = localChartView.barData
        val set = data?.getDataSetForEntry(e) as IBarDataSet?
        val index = localChartView.barData?.i?.indexOf(set)
        val barBounds = RectF()
        localChartView.getBarBounds(e, barBounds)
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
        super.draw(canvas, adjustedPosX, posY + barBounds.height())
    }

    override fun refreshContent(
        entry: Entry,
        highlight: Highlight
    ) {
        this.entry = entry
        super.refreshContent(entry, highlight)
    }
}
