/*
 * Draws consumption as horizontal bars, one row per input item, in one of three layouts picked by
 * ChartType: a single unit bar, offPeak and onPeak stacked in one bar, or the two side by side.
 * setConsumptionData is the entry point. It clears the previous chart state, resets the viewport
 * and styles the axes. It then sizes the value axis from the data, starts the grow-in animation,
 * binds entries through one of three private builders and attaches a marker. onMeasure derives the
 * view height from the bound data, so refreshChart requests a new layout before redrawing.
 */
package com.belvavex.clp_revamp.modules.consumption.components.chart

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import app.chart.ChartType
import app.chart.ShortValueFormatter
import app.movein.callbacks.ListItemCallback
import chart.ChartRefreshTask
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BaseEntry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.Utils
import kotlin.math.max

class ConsumptionHorizontalBarChartView @JvmOverloads constructor(context: Context, attr: AttributeSet?=null, defStyle: Int=0): HorizontalBarChart(context, attr, defStyle) {
    private val baseHeight: Float = 48f
    /**
     * Row height in pixels; onMeasure uses it once per row and again for one extra 48dp band.
     */
    private val rowHeightPx: Int = ClpUtils.dpToPx(context, baseHeight.toInt())
    private val labelCount = 5
    /**
     * The value axis maximum is the largest value divided by this ratio, so the longest bar fills
     * 95% of the axis; for example, 950 gives an axis of 1000.
     */
    private val axisHeadroomRatio = 0.95f
    /**
     * Fallback axis maximum when every SINGLE_COLUMN or STACKED value is zero.
     */
    private val stackedMaxValue = 8000f
    /**
     * Fallback axis maximum when every GROUPED value is zero.
     */
    private val groupedMaxValue = 80f
    private val animationDurationMs = 600
    private val verticalOffset = 16f
    private val horizontalOffset = 8f

    /**
     * One row of input. Every field has a default, so an omitted value draws as a zero-length bar.
     * month only becomes a formatted label when it splits into three dash-separated parts.
     */
    data class ConsumptionRateCategoryData(
        val month: String = "",
        val offPeak: Float = 0f,
        val onPeak: Float = 0f,
        val unit: Float = 0f
    )


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // One row per x index (highest x value + 1)
        val rows = data?.let { it.c.toInt() + 1 } ?: 0
        val chartHeight = rowHeightPx * rows + ClpUtils.dpToPx(context,
            baseHeight.toInt()
        )
        /**
         * EXACTLY makes the computed height win over whatever the parent asked for: 3 rows give 3
         * × 48dp + 48dp = 192dp, and no data gives 48dp.
         */
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(chartHeight, View.MeasureSpec.EXACTLY))
    }

    companion object {
        const val UNSET_INDEX = 0

        @JvmStatic
        fun refreshChart(chartView: ConsumptionHorizontalBarChartView) {
            // Layout is requested first so onMeasure recomputes the height for the new row count
            // before the chart redraws.
            chartView.requestLayout()
            chartView.d()
            chartView.notifyDataSetChanged()
            chartView.invalidate()
        }

        @JvmStatic
        fun hasNoData(data: ArrayList<ConsumptionRateCategoryData>, type: ChartType): Boolean = when (type) {
            ChartType.SINGLE_COLUMN -> data.all { it.unit == 0f }
            ChartType.STACKED -> data.all { it.offPeak == 0f && it.onPeak == 0f }
            ChartType.GROUPED -> data.all { it.offPeak == 0f && it.onPeak == 0f }
        }
    }

    fun setConsumptionData(consumptionRateCategoryData: ArrayList<ConsumptionRateCategoryData>, chartType: ChartType) {
        // An empty list leaves the previously bound chart on screen and only redraws it.
        if (consumptionRateCategoryData.isEmpty()) {
            invalidate()
            return
        }
        // Drop the previous data and highlights before binding the new data
        b = null
        p0 = false
        q0 = null
        t.b = null
        invalidate()
        u0.clear()
        d()

        data?.let {
            it.i?.clear()
            it.notifyDataChanged()
        }
        xAxis.g = DefaultAxisValueFormatter(xAxis.o)
        // Reset the viewport to unscaled and untranslated
        val matrix = X0
        y.g = 1f
        y.e = 1f
        matrix.set(y.a)
        val matrixValues = y.n
        // In an android.graphics.Matrix value array, indices 0 and 4 are the X and Y scale, and 2
        // and 5 are the X and Y translation. They are set to 1 and 0 below after reading the
        // current values.
        for (i in 0..8) matrixValues[i] = 0f
        matrix.getValues(matrixValues)
        matrixValues[2] = 0.0F
        matrixValues[5] = 0.0F
        matrixValues[0] = 1f
        matrixValues[4] = 1f
        matrix.setValues(matrixValues)
        y.refresh(matrix, this, false)
        d()
        postInvalidate()
        highlightValue(null, false)
        xAxis.B = false
        xAxis.C = false
        axisLeft.B = false
        axisLeft.C = false
        axisRight.B = false
        axisRight.C = false
        notifyDataSetChanged()
        invalidate()
        description.a = false
        legend.a = false
        description.a = false
        setHighlightFullBarEnabled(false)
        setBackgroundColor(Color.WHITE)
        setPinchZoom(false)
        setDrawBarShadow(false)
        setDrawGridBackground(false)
        setDrawBorders(true)
        setBorderColor(resources.getColor(R.color.chartBorder, null))
        setBorderWidth(0.5f)
        setScaleEnabled(false)
        setExtraLeftOffset(0f)
        setExtraTopOffset(verticalOffset)
        setExtraRightOffset(horizontalOffset)
        setExtraBottomOffset(verticalOffset)
        xAxis.apply {
            setTextSize(11f)
            f = resources.getColor(R.color.chartTextColorTransparent, null)
            j_2 = resources.getColor(R.color.chartBorder, null)
            I = 2
            t = true
            val listMonth = mutableListOf<String>()
            for(item in consumptionRateCategoryData) {
                val formatMonth = item.month
                try{
                    var split = formatMonth.split("-")
                    // For parts [p0, "07", p2], zh gives "p2年7月" and other languages give "07-p2".
                    // A month that does not split into exactly three parts is used unchanged.
                    var timeFormat = if(split.size==3){
                        val language = LocaleManager.currentLanguage
                        if(language=="zh"){
                            // toInt drops a leading zero from the middle part. A non-numeric part
                            // throws NumberFormatException, which the catch below turns into the
                            // raw month string.
                            String.format("%s年%s月",split.get(2),split.get(1).toInt().toString())
                        }else{
                            "${split.get(1)}-${split.get(2)}"
                        }
                    }else{
                        item.month.toString()
                    }
                    listMonth.add(timeFormat)
                }catch (e:Exception){
                    listMonth.add(item.month.toString())
                }
            }
            g = IndexAxisValueFormatter(listMonth)
            // One axis label per input row, so every row keeps its month text.
            setLabelCount(consumptionRateCategoryData.size)
            i(1f)
            h = resources.getColor(R.color.chartGridline, null)
            i = Utils.convertDpToPixel(1f)
            w= true
            h(0f)
            g(consumptionRateCategoryData.size.toFloat())
        }
        axisRight.apply {
            t = true
            f = resources.getColor(R.color.chartTextColorTransparent, null)
            h = resources.getColor(R.color.chartGridline, null)
            i = Utils.convertDpToPixel(1f)
            j_2 = resources.getColor(R.color.chartBorder, null)
            setTextSize(10f)
            h(0f)
            setLabelCount(this@ConsumptionHorizontalBarChartView.labelCount)
            g = ShortValueFormatter(this@ConsumptionHorizontalBarChartView)
            when(chartType){
                ChartType.SINGLE_COLUMN->{
                    val maxValue = consumptionRateCategoryData.maxOf { it.unit }
                    // With all zeros, maxValue would be 0 and give an empty axis range, so the
                    // fixed 8000 is used instead. Otherwise, a largest unit of 475 gives an axis
                    // of 500.
                    g(if(!hasNoData(consumptionRateCategoryData,chartType)) maxValue/axisHeadroomRatio else stackedMaxValue)
                }
                ChartType.STACKED -> {
                    val maxValue = consumptionRateCategoryData.maxOf { it.onPeak + it.offPeak }
                    // The stacked bar's length is onPeak + offPeak, so the axis is sized from the
                    // largest row total.
                    g(if(!hasNoData(consumptionRateCategoryData,chartType)) maxValue/axisHeadroomRatio else stackedMaxValue)
                }
                ChartType.GROUPED -> {
                    val maxValue = consumptionRateCategoryData.maxOf { max(it.offPeak,it.onPeak) }
                    // Same rule with the branches swapped: only the larger of the two side-by-side
                    // values per row matters, with a fallback of 80 when all are zero.
                    g(if(hasNoData(consumptionRateCategoryData,chartType)) groupedMaxValue else maxValue/axisHeadroomRatio)
                }
            }
        }

        axisLeft.apply {
            t = false
            h = resources.getColor(R.color.chartGridline, null)
            i = Utils.convertDpToPixel(1f)
            h(0f)
            g(axisRight.D)
            a = false
        }
        // Grow the bars in from zero
        val animator = ObjectAnimator.ofFloat(z, "phaseY", 0f, 1f)
        animator.interpolator = Easing.Linear
        // The grow-in from phaseY 0 to 1 runs over 600 ms at a linear rate.
        animator.duration = animationDurationMs.toLong()
        animator.addUpdateListener(z.a)
        animator.start()
        when (chartType) {
            // The axes and the animation are configured before data is bound. The builder chosen
            // here must match the chartType used for the axis range above.
            ChartType.SINGLE_COLUMN -> setSingleColumnBarData(consumptionRateCategoryData)
            ChartType.STACKED -> setStackedData(consumptionRateCategoryData)
            ChartType.GROUPED -> setGroupedData(consumptionRateCategoryData)
        }
        // The marker is rebuilt on every call so its labels follow the current chartType.
        setMarker(chartType)
        // Posting the task defers it until the UI thread has handled the messages already queued,
        // which come after this binding.
        this.post(ChartRefreshTask(this, 1))
    }

    private fun setStackedData(consumptionRateCategoryData: List<ConsumptionRateCategoryData>) {
        val entries = ArrayList<BaseEntry>(consumptionRateCategoryData.size)
        consumptionRateCategoryData.forEachIndexed { index, item ->
            val vals = floatArrayOf(item.offPeak,item.onPeak)
            // Shifting x by 0.5 puts each bar in the middle of its index slot; for example, index
            // 2 sits at 2.5. The value order offPeak, onPeak matches the color order set on the
            // data set below.
            entries.add(BarEntry(index.toFloat()+0.5f, vals)
                .apply {
                    // The whole record rides on the entry so the marker's label callback can read
                    // every field, not only the bar value.
                    data = item
                })
        }

        val set = BarDataSet(entries, "").apply {
            a = listOf(resources.getColor(R.color.off_peak, null),resources.getColor(R.color.on_peak, null))
            j_2=false
            y = arrayOf("","")
            e_3 = true
            t = 0
            x = 0
        }

        val barData = BarData(set).apply {
            j = 0.75f
        }
        this.setData(barData)
    }

    private fun setSingleColumnBarData(consumptionRateCategoryData: List<ConsumptionRateCategoryData>) {
        val entries = ArrayList<BaseEntry>(consumptionRateCategoryData.size)
        consumptionRateCategoryData.forEachIndexed { index, item ->
            entries.add(BarEntry(index.toFloat()+0.5f, item.unit)
                .apply {
                    data = item
                })
        }

        val set = BarDataSet(entries, "").apply {
            a = listOf(resources.getColor(R.color.usage_rate, null))
            j_2=false
            y = arrayOf("","")
            e_3 = true
            t = 0
            x = 0
        }

        val barData = BarData(set).apply {
            j = 0.75f
        }
        this.setData(barData)
    }

    private fun setGroupedData(consumptionRateCategoryData: List<ConsumptionRateCategoryData>) {
        val entry1 = ArrayList<BaseEntry>(consumptionRateCategoryData.size)
        consumptionRateCategoryData.forEachIndexed { index, item ->
            entry1.add(BarEntry(index.toFloat(), item.offPeak)
                .apply {
                    data = item
                })
        }
        val entry2 = ArrayList<BaseEntry>(consumptionRateCategoryData.size)
        consumptionRateCategoryData.forEachIndexed { index, item ->
            entry2.add(BarEntry(index.toFloat(), item.onPeak)
                .apply {
                    data = item
                })
        }
        val set1 = BarDataSet(entry1,"").apply {
            setColor(resources.getColor(R.color.off_peak, null))
            j_2=false
            e_3 = true
            t = 0
            x = 0
        }
        val set2 = BarDataSet(entry2,"").apply {
            setColor(resources.getColor(R.color.on_peak, null))
            j_2=false
            e_3 = true
            t = 0
            x = 0
        }
        // (0.36 + 0.1) × 2 bars + 0.08 = 1.0, so the two bars and the gap in one row span exactly
        // one x unit.
        val groupSpace = 0.08f
        val barSpace = 0.1f
        val barWidth = 0.36f

        // The onPeak set is passed first and the offPeak set second.
        val data = BarData(set2,set1).apply {
            j = barWidth
            k(barSpace,groupSpace)
        }
        this.setData(data)
    }

    private fun setMarker(chartType: ChartType) {
        ConsumptionMarkerView(context, R.layout.item_marker_view_white).also {
            it.setChartView(this)
            it.setChartType(chartType)
            // The cast to String throws ClassCastException if the callback returns anything else.
            it.setLabelContent = { entry, index, stackIndex -> ListItemCallback(2, chartType, this).invoke(entry, index, stackIndex) as String }
            setMarker(it)
        }
    }
}
