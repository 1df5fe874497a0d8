/*
 * Draws an MPAndroidChart marker for a highlighted entry: a date label, a value label and a
 * coloured indicator, inside a rounded box with a triangular pointer. refreshContent runs first
 * and fills the labels. Stacked charts read off-peak or on-peak values from the first data set,
 * and other charts use the setLabelContent callback. It then picks the indicator colour from
 * chartType and the highlight indices. draw then paints the box and arrow to the right of the
 * point, or to its left when the box would reach the chart's right edge, and renders the inflated
 * layout inside the box. Call setChartType before highlighting, since chartType drives both text
 * and colour.
 */
package com.belvavex.clp_revamp.modules.consumption.components.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chart.ChartType
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class ConsumptionMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    /**
     * Used only for non-stacked charts; it gets the entry, the highlight's data set index and its
     * stack index, and a null callback leaves the value label empty.
     */
    var setLabelContent: ((entry: Entry?, index: Int, stackIndex: Int) -> String)? = null
    val dateLabel: TextView
    val valueLabel: TextView
    val colorIndicator: ImageView
    /**
     * These offsets are used as raw pixel values in draw; only cornerRadiusDp is converted through
     * dpToPx.
     */
    val arrowGap = 4
    val arrowInset = 2
    val arrowHeight = 20
    val boxWidth = 25
    val cornerRadiusDp = 8
    private var chartType = ChartType.SINGLE_COLUMN

    init {
        // The layout passed as layoutResource must contain these three ids, or the !! throws
        // during construction.
        dateLabel = findViewById(R.id.tv_month)!!
        valueLabel = findViewById(R.id.tv_current_month_value)!!
        colorIndicator = findViewById(R.id.iv_color_indicator)!!
    }

    fun setChartType(type: ChartType) {
        chartType = type
    }

    private fun setColorIndicator(highlight: Highlight?) {
        // Stacked charts colour by highlight.stackIndex and other charts by highlight.dataSetIndex. A
        // stack index of 1, or a non-zero data set index, gives red.
        val colorId = if (chartType == ChartType.STACKED) {
            if (highlight?.stackIndex == 1) {
                R.color.stack_bar_bg_dark
            } else {
                R.color.combined_bar_bg_red
            }
        } else {
            // For example, a non-stacked highlight with dataSetIndex 1 is red in any chart type,
            // while index 0 is teal only for SINGLE_COLUMN.
            if (highlight?.dataSetIndex == 0){
                if (chartType == ChartType.SINGLE_COLUMN){
                    R.color.combined_bar_bg_teal
                }
                else {
                    R.color.stack_bar_bg_dark
                }
            }
            else {
                R.color.combined_bar_bg_red
            }
        }

        val color = context.getColor(colorId)
        colorIndicator.setBackgroundColor(color)
    }

    private fun setDate(e: Entry) {
        val chartView = chartView ?: return

        val chartData = chartView.data
        // Only the first data set is read, and the cast throws if it is not a DataSet.
        val barData = chartData.i.get(0) as DataSet<*>
        // The x value is truncated to an index, so an x of 2.7 reads entry 2.
        val index: Int = e.x.toInt()
        val entry = barData.getEntryForIndex(index)
        val inner = entry?.data

        if (inner is ConsumptionHorizontalBarChartView.ConsumptionRateCategoryData) {
            val entryString = try {
                // A three-part dash-separated month a-b-c shows as c年b月 in Chinese, with toInt
                // dropping a leading zero so 05 becomes 5, or as b-c otherwise; any other shape,
                // or a non-numeric b, falls back to the raw month.
                val ym = inner.month.split("-")
                if (ym.size == 3) {
                    if (LocaleManager.currentLanguage == "zh") String.format("%s年%s月", ym[2], ym[1].toInt().toString())
                    else "${ym[1]}-${ym[2]}"
                } else {
                    inner.month
                }
            } catch (ex: Exception) {
                inner.month
            }

            dateLabel.text = entryString
        } else {
            // Entries without ConsumptionRateCategoryData get their label from the chart's x axis
            // formatter applied to e.x.
            dateLabel.text = chartView.xAxis.e().getFormattedValue(e.x)
        }
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        val saveCount = canvas?.save() ?: null
        // pointOffset.x shifts both the unflipped box and the unflipped arrow horizontally.
        val pointOffset = getOffsetForDrawingAtPoint(posX, posY)

        val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        boxPaint.color = ContextCompat.getColor(context, R.color.md_theme_surface)
        boxPaint.style = Paint.Style.FILL_AND_STROKE
        boxPaint.isAntiAlias = true

        // The box is centred vertically on posY using the layout's measured height.
        val boxTop = posY - height / 2
        val boxBottom = posY + height / 2
        // With posX 100, offset 0 and width 80, the box spans 125 to 205 and flips when 205
        // reaches the chart width minus the corner radius in pixels.
        var boxRight = posX + pointOffset.x + width + boxWidth.toFloat()
        var boxLeft = posX + pointOffset.x + boxWidth.toFloat()
        val overflow = boxRight >= chartView.width - ClpUtils.dpToPx(context, cornerRadiusDp.toInt())

        // Place the marker on the left side of the point when it would run past the chart's right edge
        if (overflow) {
            // At posX 100, flippedX is 100 - 25 - 4 = 71, and arrowInset / 2 is integer division,
            // giving 1.
            val flippedX = posX - boxWidth - arrowGap
            boxLeft = arrowInset / 2 + flippedX
            boxRight = flippedX - width
        }

        val boxRect = RectF(boxLeft, boxTop, boxRight, boxBottom)

        canvas?.run {
            drawRoundRect(
                boxRect,
                ClpUtils.dpToPx(context, cornerRadiusDp).toFloat(),
                ClpUtils.dpToPx(context, cornerRadiusDp).toFloat(),
                boxPaint
            )
        }

        // The default arrow has its base on the box's left edge at posY ± 20 and its tip 2 px
        // right of the point.
        val topArrowPoint = Point((posX + pointOffset.x + boxWidth.toFloat()).toInt(), (posY - arrowHeight).toInt())
        val middleArrowPoint = Point((posX + pointOffset.x + arrowInset.toFloat()).toInt(), posY.toInt())
        val bottomArrowPoint = Point((posX + pointOffset.x + boxWidth.toFloat()).toInt(), (posY + arrowHeight).toInt())

        // The flipped arrow has its base at posX - 27 and its tip at posX - 2, pointing right
        // toward the point.
        val arrowTopPoint = Point((posX - boxWidth - arrowInset).toInt(), (posY - arrowHeight).toInt())
        val arrowEdgePoint = Point((posX - arrowInset).toInt(), posY.toInt())
        val arrowBottomPoint = Point((posX - boxWidth - arrowInset).toInt(), (posY + arrowHeight).toInt())

        var triPointA = topArrowPoint
        var triPointB = middleArrowPoint
        var triPointC = bottomArrowPoint

        if (overflow) {
            triPointA = arrowTopPoint
            triPointB = arrowEdgePoint
            triPointC = arrowBottomPoint
        }

        val triPath = Path()
        triPath.fillType = Path.FillType.EVEN_ODD
        triPath.moveTo(triPointA.x.toFloat(), triPointA.y.toFloat())
        triPath.lineTo(triPointC.x.toFloat(), triPointC.y.toFloat())
        triPath.lineTo(triPointB.x.toFloat(), triPointB.y.toFloat())
        triPath.close()

        canvas?.drawPath(triPath, boxPaint)

        // Moves the origin to the box's top-left so the layout draws inside it; when flipped, x is
        // posX - 25 - 4 - 2 - width.
        canvas?.translate(
            if (overflow) {
                (posX - boxWidth - arrowGap - arrowInset - width)
            } else {
                posX + pointOffset.x + boxWidth
            },
            (posY - height / 2)
        )
        canvas?.run {
            // Renders the marker's own view tree onto the translated canvas, then restoreToCount
            // removes the translation so later chart drawing is not shifted.
            draw(this)
            saveCount?.let { restoreToCount(it) }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        setDate(e)

        // Missing data, or a stack index other than 0 or 1, yields a value of 0.
        if (chartType == ChartType.STACKED) {
            val stackIndex = highlight.stackIndex
            val chartData = chartView?.data

            val barData = chartData?.i?.get(0) as DataSet<*>?
            val data = if (barData != null)
                barData
                    .getEntryForIndex(e.x.toInt())?.data else null

            val chartDataItem = if (data is ConsumptionHorizontalBarChartView.ConsumptionRateCategoryData) data else null

            val value = when (stackIndex) {
                0 -> {
                    chartDataItem?.offPeak ?: 0f
                }

                1 -> {
                    chartDataItem?.onPeak ?: 0f
                }

                else -> {
                    0f
                }
            }

            // Stack index 0 gets the off-peak legend and any other index gets the on-peak legend;
            // the value is truncated, so 12.9 shows as 12.
            val label = resources.getString(
                (if (stackIndex == 0) R.string.consumption_off_peak_stacked_bar_legend
                else R.string.consumption_on_peak_stacked_bar_legend)
            ) + ": " + value.toInt()

            valueLabel.text = label
        }
        else {
            val content = setLabelContent?.invoke(e, highlight.dataSetIndex, highlight.stackIndex)
            valueLabel.text = content ?: ""
        }

        setColorIndicator(highlight)
        // Labels and colour are set before super.refreshContent runs.
        super.refreshContent(e, highlight)
    }

    /**
     * A zero offset leaves placement to posX, posY and the fixed offsets in draw.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(0f, 0f)
    }
}
