/*
 * Draws consumption history on an MPAndroidChart CombinedChart, with primaryValues as bars on the
 * left axis and secondaryValues as an optional line on the right axis. setModel is the entry
 * point. It copies the model's lists into the fields, styles the chart and calls buildChartData to
 * build bar and line data from those fields. It then sets up the x, left and right axes, a dashed
 * limit line at barBaseValue, a bubble marker and a highlight. The fields must be set first,
 * because every later step reads them, and the highlight needs the combined data already built.
 */
package com.belvavex.clp_revamp.modules.consumption.components.chart

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.chart.BubbleMarkerView
import app.chart.ConsumptionChartData
import app.chart.ConsumptionLabelFormatter
import app.chart.DefaultAxisFormatter
import app.chart.LabelListFormatter
import app.chart.MultiLineXAxisRenderer
import app.chart.TemperatureAxisFormatter
import app.chart.ThousandSeparatorFormatter
import app.common.language.Language
import app.consumption.DurationControl
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.language.LanguageStrings.getString
import com.belvavex.clp_revamp.modules.common.toThousandSeparator
import com.belvavex.clp_revamp.modules.common.utils.getLargestDigit
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

/**
 * A combined bar and line chart for consumption history, with custom colors,
 * fonts, axis formatting, and data display options.
 */
class ConsumptionHistoryChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CombinedChart(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Used as float 0 for axis minimums, for empty-list fallbacks and for finding bars that
         * are exactly zero.
         */
        const val ZERO_VALUE = 0
    }

    // Data fields - each represents a specific data series in the chart
    var referenceValue: Float = ZERO_VALUE.toFloat() // Reference value used to scale the left axis
    var primaryValues: ArrayList<Float> = arrayListOf() // Primary data series (bar chart values)
    var secondaryValues: ArrayList<Float> = arrayListOf() // Secondary data series (line chart values)
    var xLabels: ArrayList<String> = arrayListOf() // Labels for x-axis points
    var extraValues: ArrayList<String> = arrayListOf() // Additional data points

    /** Color for axis labels and the limit line */
    private val axisColor = ContextCompat.getColor(context, R.color.gray_C8C8C8)

    /** Scale factor for axis ranges */
    private val scaleFactor = 1.5f

    /**
     * Stays true until the first setModel call with non-empty primaryValues highlights the middle
     * bar; each later setModel clears highlights instead.
     */
    private var pendingHighlight = true
    /** Font */
    private val chartTypeface: Typeface? = when (Language.fromCode(LocaleManager.currentLanguage).code) {
        Language.TRADITIONAL_CHINESE.code -> ResourcesCompat.getFont(context, R.font.chi_light)
        else -> ResourcesCompat.getFont(context, R.font.poppins_light)
    }

    /**
     * Configures the right Y-axis for the line series
     */
    private fun setRightAxis(isTemperature: Boolean) {
        this.axisRight.apply {
            // With no line values, only a is set to false and all other styling is skipped.
            if (secondaryValues.isEmpty()) {
                a = false
                return@apply
            }

            a = true
            t = false
            h(ZERO_VALUE.toFloat())
            // Passes 2.0 times the largest line value, e.g. 30 gives 60; the list is non-empty
            // here, so the 0f fallback is never used.
            g((scaleFactor + 0.5f) * (secondaryValues.maxOrNull() ?: 0f))
            d = chartTypeface
            f = axisColor
            setTextSize(10f)
            g =
                if (isTemperature) TemperatureAxisFormatter() else DefaultAxisFormatter()
            v = false
            u = false
        }
    }

    /**
     * Configures the X-axis with custom styling and positioning
     */
    private fun setXAxis(mode: DurationControl) {
        this.xAxis.apply {
            t = false
            I = 2
            h(-0.5f)
            g(primaryValues.size.minus(0.5f))
            d = chartTypeface
            f = axisColor
            setTextSize(10f)
            i(1f)
            g = LabelListFormatter().apply { labels = xLabels }
            u = false

            setExtraRightOffset(24f)
            when (mode) {
                DurationControl.Bill -> setLabelCount(7, false)
                DurationControl.Daily -> {
                    // With fewer than three points the count passed equals the number of bars,
                    // e.g. 2 bars pass 2. Bill always passes 7.
                    if (primaryValues.size >= 3) {
                        setLabelCount(3, true)
                    } else {
                        setLabelCount(primaryValues.size, false)
                    }
                }

                // Same rule as Daily: 24 bars pass 3 forced, 1 bar passes 1, and no bars pass 0.
                DurationControl.Hourly -> {
                    if (primaryValues.size >= 3) {
                        setLabelCount(3, true)
                    } else {
                        setLabelCount(primaryValues.size, false)
                    }
                }
            }
        }
    }

    /**
     * Main method to update the entire chart with new data
     */
    fun setModel(
        consumptionHistoryChartModel: ConsumptionChartData
    ) {
        // Extract data from the chart model
        this.primaryValues = consumptionHistoryChartModel.barRawData
        // All five fields must be assigned before buildChartData and the axis setup below, which
        // read them.
        this.secondaryValues = consumptionHistoryChartModel.lineRawData
        this.xLabels = consumptionHistoryChartModel.barDesc
        this.extraValues = consumptionHistoryChartModel.billPeriodMarker
        this.referenceValue = consumptionHistoryChartModel.spacing
        // Configure chart appearance and behavior
        setPinchZoom(false)
        setDoubleTapToZoomEnabled(false)
        description.apply {
            a = false

        }
        setBackgroundColor(Color.WHITE)
        setDrawGridBackground(false)
        this.setDrawBarShadow(false)
        this.setHighlightFullBarEnabled(false)

        setXAxisRenderer(MultiLineXAxisRenderer(viewPortHandler, xAxis, getTransformer(YAxis.AxisDependency.LEFT)))
        setExtraBottomOffset(20f)

        // Define the order in which different chart types are drawn
        val orders = arrayOf(
            DrawOrder.BAR,  // Draw bars first
            DrawOrder.LINE, // Then lines on top
        )
        drawOrder = orders // Apply the drawing order

        legend.apply {
            a = false
        }

        // Build and set the chart data
        buildChartData()

        // The mode drives the x-axis label count, the limit-line wording and the marker formatter.
        val chartDurationMode = consumptionHistoryChartModel.mode

        setXAxis(chartDurationMode)

        // Configure the left
        axisLeft.apply {
            t = false

            // The axis bottom is 0 when every bar is positive, otherwise the smallest value, so
            // negative bars stay visible: a minimum of -3 passes -3, and a minimum of 5 passes 0.
            val minData = primaryValues.minOrNull() ?: ZERO_VALUE.toFloat()
            h(if (minData > 0f) 0f else minData)

            val showFullBarWithoutScale = referenceValue <= 0f

            val maxReferenceVal: Number = primaryValues.maxOrNull() ?: ZERO_VALUE.toFloat()

            // The base is the reference value, or the largest bar when the reference is 0 or less.
            // Bases of 0.8 or below become 1, and the result is then multiplied by 1.5. Reference
            // 0 with a largest bar of 40 gives 60, reference 2 gives 3, and reference 0.5 gives
            // 1.5.
            val maxScale =
                (if (showFullBarWithoutScale) maxReferenceVal.toFloat() else referenceValue).let {
                    if (it > 0.8F) it else 1f
                } * scaleFactor
            g(maxScale)

            g(D.getLargestDigit())
            d = chartTypeface
            f = axisColor
            setTextSize(10f)

            N = 1
            I = true
            g = ThousandSeparatorFormatter()

            // When E is negative, four fifths of D is passed to i, e.g. 100 passes 80; otherwise D
            // is passed as is.
            if (E < 0F) {
                setLabelCount(2, false)
                i((D * 4) / 5)
            } else {
                setLabelCount(2, true)
                i(D)
            }
        }

        // Configure the right axis
        setRightAxis(
            consumptionHistoryChartModel.isLineEnabled
        )

        // The when covers every DurationControl case; Bill uses the monthly wording.
        val dataLabel = when (chartDurationMode) {
            DurationControl.Hourly -> getString(R.string.ideal_hourly)
            DurationControl.Daily -> getString(R.string.ideal_daily)
            DurationControl.Bill -> getString(R.string.ideal_monthly)
        }

        // Builds one dashed limit line at barBaseValue. Its text is the mode label plus the
        // thousand-separated value, followed by the kWh unit string when isBarEnabled and using
        // the second format without the unit otherwise.
        val idealUsageLabel = consumptionHistoryChartModel.barBaseValue.let { value ->

            val formattedValue = value.toThousandSeparator()

            val text = String.format(
                "%s %s %s",
                dataLabel,
                formattedValue,
                getString(R.string.kwh_hours)
            )

            val textWithoutUnit = String.format("%s $%s", dataLabel, formattedValue)
            val decidedText =
                if (consumptionHistoryChartModel.isBarEnabled) text else textWithoutUnit

            LimitLine(value.toFloat(), decidedText).apply {
                h = Utils.convertDpToPixel(1.5f)
                // The dash pattern is 10 px drawn then 10 px gap, starting at phase 0.
                l = DashPathEffect(floatArrayOf(10f, 10f), 0f)
                m = 1
                c = Utils.convertDpToPixel(10f)
                i = axisColor
                f = axisColor
                d = this@ConsumptionHistoryChartView.chartTypeface
            }
        }.also { llXAxis ->
            axisLeft.apply {
                // Clearing first keeps exactly one limit line across repeated setModel calls
                // instead of adding one per call.
                x.clear()
                x.add(llXAxis)
                if (x.size > 6) {
                    Log.e(
                        "MPAndroiChart",
                        "Warning! You have more than 6 LimitLines on your axis, do you really want that?"
                    )
                }
            }
        }

        // Configure markers (bubble display)
        val mv = BubbleMarkerView(context, R.layout.chart_bubble_marker)
        mv.chartView = this
        mv.setLabelContent = ConsumptionLabelFormatter(chartDurationMode, this,consumptionHistoryChartModel.isBarEnabled,consumptionHistoryChartModel.isLineEnabled)
        marker = mv

        if (pendingHighlight && primaryValues.isNotEmpty()) {
            // The middle index is size / 2, so 5 bars select index 2 and 4 bars also select index
            // 2, the upper middle.
            val pos = primaryValues.size / 2
            val value = primaryValues[pos]

            val highlight = Highlight(pos.toFloat(), value, 0)
            // dataIndex is the bar data's position in the combined data, so the highlight lands on
            // the bars rather than the line; passing false skips the selection listener.
            highlight.dataIndex = combinedData.getAllData().indexOf(barData)
            highlightValue(highlight, false)

            pendingHighlight = false

        } else {
            // An empty array is assigned to q0 and passed to setLastHighlighted, so no earlier
            // selection carries over to the new data.
            q0 = arrayOf<Highlight>()
            setLastHighlighted(q0)
            invalidate()
        }


        invalidate()

    }

    /**
     * Creates the combined chart data from current values
     */
    fun buildChartData() {
        val data = CombinedData()

        // Bar data
        data.k = setupBarChart(primaryValues)
        data.j()

        // Line data
        data.j = setupLineChart(secondaryValues)
        data.j()

        this@ConsumptionHistoryChartView.data = data
    }

    /**
     * Creates customized bar data
     */
    private fun setupBarChart(
        values: ArrayList<Float>
    ): BarData {

        // Each value's x is its list index. Exact zeros get a 0 entry carrying the chart_circle
        // drawable, while every other value, negatives included, gets a plain entry.
        val barEntries = ArrayList<BarEntry>().apply {
            values.forEachIndexed { index, value ->

                if (value == ZERO_VALUE.toFloat()) {
                    add(
                        BarEntry(
                            index.toFloat(),
                            ZERO_VALUE.toFloat(),
                            ContextCompat.getDrawable(context, R.drawable.chart_circle)
                        )
                    )
                } else {
                    add(BarEntry(index.toFloat(), value))
                }

            }
        }


        val barDataSet =
            BarDataSet(barEntries, null).apply {
                // Bound to the left axis, whose range setModel derives from these same values.
                d = YAxis.AxisDependency.LEFT
                setColor(ContextCompat.getColor(context, R.color.chart_bar_blue))
                t = ContextCompat.getColor(context, R.color.grey_6C6C6C)
                x = 255
                k = true
                val valueOffset = MPPointF(0f, -5f)
                l.x = valueOffset.x
                l.y = valueOffset.y
                j_2 = false
            }
        val barData = BarData(barDataSet).apply {
            // The width grows 0.0571 per bar and is capped at 0.4: 3 bars give 0.1713, 7 give
            // 0.3997, and 8 or more give 0.4.
            val calculatedBarWidth = 0.0571f * barEntries.size
            j = if (calculatedBarWidth < 0.4f) calculatedBarWidth else 0.4f
        }
        return barData
    }

    /**
     * Creates customized line data
     */
    private fun setupLineChart(
        values: ArrayList<Float>
    ): LineData {

        // Uses the same integer x positions as the bars, so each point sits over its bar's centre;
        // zeros are plotted like any other value.
        val lineEntries = ArrayList<Entry>().apply {
            values.forEachIndexed { index, value ->
                add(Entry(index.toFloat(), value))
            }
        }


        val lineDataSet =
            LineDataSet(lineEntries, null).apply {
                setColor(ContextCompat.getColor(context, R.color.chart_usage_orange))
                z = Utils.convertDpToPixel(1.5f)
                I = false
                B = 3
                j_2 = false
                // Bound to the right axis, which setRightAxis scales from secondaryValues.
                d = YAxis.AxisDependency.RIGHT
                e_3 = false
            }

        return LineData(lineDataSet)
    }
}
