// Stand-in for MPAndroidChart's Chart and BarLineChartBase: hold the data the app hands them, compute the ranges, draw axes, bars and lines plainly, and highlight the entry a touch selects.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/** Knows the last highlighted value (b). */
class ChartTouchListener {
    @JvmField
    var b: Highlight? = null
}

/**
 * Field names as the code uses them: b the data, p0 whether the offsets are computed, q0 the
 * highlighted values, t the touch state, u0 pending jobs, y the view port, z the animator.
 * d() computes the offsets.
 */
abstract class Chart<T : ChartData<*>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    @JvmField var b: T? = null
    @JvmField var p0: Boolean = false
    @JvmField var q0: Array<Highlight>? = null
    @JvmField val t = ChartTouchListener()
    @JvmField val u0 = ArrayList<Runnable>()
    @JvmField val y = ViewPortHandler()
    @JvmField val z = ChartAnimator(ValueAnimator.AnimatorUpdateListener { postInvalidate() })

    private val mDescription = Description()
    /**
     * The legend is only held for the app to configure. Nothing here draws it or reserves room for
     * it in the offsets, while MPAndroidChart draws the legend and widens the offsets to fit it.
     */
    private val mLegend = Legend()
    private var mMarker: IMarker? = null
    private var noDataText = "No chart data available."
    private val noDataPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(247, 189, 51)
        textAlign = Paint.Align.CENTER
        textSize = Utils.convertDpToPixel(12f)
    }
    private val descriptionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var dragging = false

    @JvmField protected var extraLeft = 0f
    @JvmField protected var extraTop = 0f
    @JvmField protected var extraRight = 0f
    @JvmField protected var extraBottom = 0f

    val xAxis = XAxis()

    /** The data; null (though typed as set) until the app sets some. */
    var data: T
        get() = unchecked(b)
        @JvmName("setDataProperty") set(value) {
            setData(value)
        }

    open fun setData(data: T?) {
        b = data
        p0 = false
        q0 = null
        t.b = null
        if (data != null) {
            notifyDataSetChanged()
        }
        invalidate()
    }

    val description: Description
        @JvmName("descriptionProperty") get() = mDescription

    fun getDescription(): Description = mDescription

    val legend: Legend
        @JvmName("legendProperty") get() = mLegend

    fun getLegend(): Legend = mLegend

    var marker: IMarker?
        get() = mMarker
        @JvmName("setMarkerProperty") set(value) {
            setMarker(value)
        }

    /** The marker drawn over highlighted values; a MarkerView without a chart gets this one. */
    fun setMarker(marker: IMarker?) {
        if (marker is MarkerView && !marker.hasChart()) {
            marker.setChartView(this)
        }
        mMarker = marker
    }

    val viewPortHandler: ViewPortHandler get() = y

    var isHighlightPerTapEnabled: Boolean = true
        @JvmName("setHighlightPerTapEnabledProperty") set

    fun setHighlightPerTapEnabled(enabled: Boolean) {
        isHighlightPerTapEnabled = enabled
    }

    fun setNoDataText(text: String) {
        noDataText = text
    }

    fun setNoDataTextColor(color: Int) {
        noDataPaint.color = color
    }

    fun setExtraLeftOffset(offset: Float) {
        extraLeft = Utils.convertDpToPixel(offset)
    }

    fun setExtraTopOffset(offset: Float) {
        extraTop = Utils.convertDpToPixel(offset)
    }

    fun setExtraRightOffset(offset: Float) {
        extraRight = Utils.convertDpToPixel(offset)
    }

    fun setExtraBottomOffset(offset: Float) {
        extraBottom = Utils.convertDpToPixel(offset)
    }

    /** Highlights a value (null clears); callListener is kept for the callers, no listener is registered here. */
    fun highlightValue(high: Highlight?, callListener: Boolean) {
        q0 = if (high == null || entryFor(high) == null) null else arrayOf(high)
        setLastHighlighted(q0)
        invalidate()
    }

    fun highlightValues(highs: Array<Highlight>?) {
        q0 = highs
        setLastHighlighted(highs)
        invalidate()
    }

    fun setLastHighlighted(highs: Array<Highlight>?) {
        t.b = highs?.firstOrNull()
    }

    /** Computes where the data is drawn. */
    fun d() {
        calculateOffsets()
        p0 = true
    }

    /** Takes a change of the data: ranges, axes and offsets again. */
    open fun notifyDataSetChanged() {
        if (b == null) return
        calcMinMax()
        d()
        invalidate()
    }

    protected abstract fun calcMinMax()

    protected abstract fun calculateOffsets()

    /** The entry a highlight stands for. */
    internal abstract fun entryFor(high: Highlight): Entry?

    /** The highlight for a touch at a pixel, if it lands on data. */
    internal abstract fun highlightAt(px: Float, py: Float): Highlight?

    internal open val isHighlightPerDrag: Boolean get() = true

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        y.setChartDimens(w.toFloat(), h.toFloat())
        notifyDataSetChanged()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (b == null) {
            if (noDataText.isNotEmpty()) {
                canvas.drawText(noDataText, width / 2f, height / 2f, noDataPaint)
            }
            return
        }
        if (!p0) {
            calcMinMax()
            d()
        }
        drawChart(canvas)
        drawDescription(canvas)
        drawMarkers(canvas)
    }

    protected abstract fun drawChart(canvas: Canvas)

    private fun drawDescription(canvas: Canvas) {
        val description = mDescription
        if (!description.a || description.g.isEmpty()) return
        descriptionPaint.typeface = description.d
        descriptionPaint.textSize = description.textSize
        descriptionPaint.color = description.f
        descriptionPaint.textAlign = description.i
        val position = description.h
        if (position != null) {
            canvas.drawText(description.g, position.x, position.y, descriptionPaint)
        } else {
            canvas.drawText(description.g, y.contentRect.right - description.b, y.contentRect.bottom - description.c, descriptionPaint)
        }
    }

    private fun drawMarkers(canvas: Canvas) {
        val marker = mMarker ?: return
        val highs = q0 ?: return
        for (high in highs) {
            val entry = entryFor(high) ?: continue
            marker.refreshContent(entry, high)
            marker.draw(canvas, high.drawX, high.drawY)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (b == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (Math.abs(event.x - touchDownX) > slop || Math.abs(event.y - touchDownY) > slop) {
                    dragging = true
                }
                if (dragging && isHighlightPerDrag) {
                    val high = highlightAt(event.x, event.y)
                    if (high != null && !high.equalTo(t.b)) {
                        highlightValue(high, true)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging && isHighlightPerTapEnabled) {
                    val high = highlightAt(event.x, event.y)
                    if (high == null || high.equalTo(t.b)) {
                        highlightValue(null, true)
                    } else {
                        highlightValue(high, true)
                    }
                }
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    @Suppress("UNCHECKED_CAST")
    private fun <R> unchecked(value: Any?): R = value as R
}

/**
 * Bar and line charts with an x axis and a left and right y axis. X0 is a matrix buffer. The data
 * is drawn from left to right (or, horizontal, from bottom to top).
 */
abstract class BarLineChartBase<T : BarLineScatterCandleBubbleData<*>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Chart<T>(context, attrs, defStyle) {
    @JvmField val X0 = Matrix()

    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)

    private var xAxisRenderer: XAxisRenderer = XAxisRenderer(y, xAxis, getTransformer(YAxis.AxisDependency.LEFT))
    private var drawGridBackground = false
    private var drawBorders = false
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = Utils.convertDpToPixel(1f)
    }
    private val gridBackgroundPaint = Paint().apply { color = Color.rgb(240, 240, 240) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This flag, like isDoubleTapToZoomEnabled and isScaleEnabled below, is only stored, and
     * touches here never zoom, scale or pan the chart. MPAndroidChart's touch listener zooms and
     * drags the chart when these are on.
     */
    var isPinchZoomEnabled = false
        private set
    var isDoubleTapToZoomEnabled = true
        private set
    var isScaleEnabled = true
        private set

    var isHighlightPerDragEnabled: Boolean = true
        @JvmName("setHighlightPerDragEnabledProperty") set

    fun setHighlightPerDragEnabled(enabled: Boolean) {
        isHighlightPerDragEnabled = enabled
    }

    override val isHighlightPerDrag: Boolean get() = isHighlightPerDragEnabled

    /** True when x runs up the left side and y along the bottom. */
    protected open val horizontal: Boolean get() = false

    fun setPinchZoom(enabled: Boolean) {
        isPinchZoomEnabled = enabled
    }

    fun setDoubleTapToZoomEnabled(enabled: Boolean) {
        isDoubleTapToZoomEnabled = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        isScaleEnabled = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
    }

    fun setDrawBorders(enabled: Boolean) {
        drawBorders = enabled
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
    }

    fun setBorderWidth(width: Float) {
        borderPaint.strokeWidth = Utils.convertDpToPixel(width)
    }

    fun setXAxisRenderer(renderer: XAxisRenderer) {
        xAxisRenderer = renderer
    }

    fun getTransformer(which: YAxis.AxisDependency): Transformer =
        Transformer(which) { x, yValue, axis -> valueToPixel(x, yValue, axis) }

    fun getAxis(which: YAxis.AxisDependency): YAxis = if (which == YAxis.AxisDependency.LEFT) axisLeft else axisRight

    /** The data drawn, in drawing order (the combined chart has several). */
    internal open fun dataGroups(): List<ChartData<*>> = listOfNotNull(b)

    /** The data in drawing order. */
    internal open fun drawOrdered(): List<ChartData<*>> = dataGroups()

    /** The bar width of the group a set belongs to, 0 for no bars. */
    private fun barWidthOf(group: ChartData<*>): Float = (group as? BarData)?.j ?: 0f

    //region ranges and axes
    override fun calcMinMax() {
        val groups = dataGroups()
        groups.forEach { it.calcMinMax() }
        var xMin = Float.MAX_VALUE
        var xMax = -Float.MAX_VALUE
        val yMin = HashMap<YAxis.AxisDependency, Float>()
        val yMax = HashMap<YAxis.AxisDependency, Float>()
        for (group in groups) {
            // Every bar group widens the x range by half its bar width on each side.
            // MPAndroidChart's bar chart does this only when fit bars is turned on.
            val half = barWidthOf(group) / 2f
            for (set in group.i) {
                if (set.entryCount == 0) continue
                xMin = minOf(xMin, set.xMin - half)
                xMax = maxOf(xMax, set.xMax + half)
                val axis = set.axisDependency
                // Bars grow from zero, so an axis with bars takes in zero.
                val low = if (set is IBarDataSet) minOf(set.yMin, 0f) else set.yMin
                val high = if (set is IBarDataSet) maxOf(set.yMax, 0f) else set.yMax
                yMin[axis] = minOf(yMin[axis] ?: Float.MAX_VALUE, low)
                yMax[axis] = maxOf(yMax[axis] ?: -Float.MAX_VALUE, high)
            }
        }
        if (xMin > xMax) {
            xMin = 0f
            xMax = 0f
        }
        xAxis.calculate(xMin, xMax)
        val left = YAxis.AxisDependency.LEFT
        val right = YAxis.AxisDependency.RIGHT
        axisLeft.calculate(yMin[left] ?: yMin[right] ?: 0f, yMax[left] ?: yMax[right] ?: 0f)
        axisRight.calculate(yMin[right] ?: yMin[left] ?: 0f, yMax[right] ?: yMax[left] ?: 0f)
        computeAxisValues(xAxis)
        computeAxisValues(axisLeft)
        computeAxisValues(axisRight)
    }

    /** The values labelled: label count values spread over the range, at a round step no finer than the granularity. */
    private fun computeAxisValues(axis: AxisBase) {
        val min = axis.E
        val max = axis.D
        val count = axis.labelCount
        val range = Math.abs(max - min).toDouble()
        if (count == 0 || range <= 0 || range.isInfinite()) {
            axis.entries = FloatArray(0)
            axis.centeredEntries = FloatArray(0)
            axis.mEntryCount = 0
            return
        }
        var interval = roundToNextSignificant(range / count)
        if (axis.isGranularityEnabled && interval < axis.granularity) {
            interval = axis.granularity.toDouble()
        }
        val magnitude = roundToNextSignificant(Math.pow(10.0, Math.floor(Math.log10(interval))))
        if (magnitude > 0 && (interval / magnitude).toInt() > 5) {
            interval = Math.floor(10 * magnitude)
        }
        val values = ArrayList<Float>()
        if (axis.isForceLabelsEnabled) {
            val step = range / (count - 1)
            for (n in 0 until count) values.add((min + n * step).toFloat())
            interval = step
        } else if (interval > 0) {
            var first = Math.ceil(min / interval) * interval
            if (axis.w) first -= interval
            val last = Math.floor(max / interval) * interval
            var value = first
            var guard = 0
            while (value <= last + interval * 1e-6 && guard++ < 1000) {
                values.add(if (value == 0.0) 0f else value.toFloat())
                value += interval
            }
        }
        axis.entries = values.toFloatArray()
        axis.mEntryCount = values.size
        axis.centeredEntries = if (axis.w) FloatArray(values.size) { (values[it] + interval / 2).toFloat() } else axis.entries
        if (interval < 1) {
            axis.o = Math.ceil(-Math.log10(interval)).toInt()
        } else {
            axis.o = 0
        }
    }

    private fun roundToNextSignificant(number: Double): Double {
        if (number.isInfinite() || number.isNaN() || number == 0.0) return 0.0
        val d = Math.ceil(Math.log10(if (number < 0) -number else number))
        val pw = 1 - d.toInt()
        val magnitude = Math.pow(10.0, pw.toDouble())
        return Math.round(number * magnitude) / magnitude
    }
    //endregion

    //region offsets and pixels
    override fun calculateOffsets() {
        var left = extraLeft
        var top = extraTop
        var right = extraRight
        var bottom = extraBottom
        xAxisRenderer.preparePaint()
        val xLabelPaint = xAxisRenderer.mAxisLabelPaint
        if (!horizontal) {
            if (axisLeft.a && axisLeft.v && axisLeft.N == 1) left += maxLabelWidth(axisLeft) + axisLeft.b
            if (axisRight.a && axisRight.v && axisRight.N == 1) right += maxLabelWidth(axisRight) + axisRight.b
            if (xAxis.a && xAxis.v) {
                val height = xLabelHeight(xLabelPaint) + xAxis.c
                when (xAxis.I) {
                    2 -> bottom += height
                    3 -> { bottom += height; top += height }
                    1 -> top += height
                }
            }
        } else {
            if (xAxis.a && xAxis.v) {
                val width = xAxis.entries.maxOfOrNull { xLabelPaint.measureText(xAxis.e().getFormattedValue(it)) } ?: 0f
                when (xAxis.I) {
                    2 -> left += width + xAxis.b
                    3 -> { left += width + xAxis.b; right += width + xAxis.b }
                    1 -> right += width + xAxis.b
                }
            }
            if (axisLeft.a && axisLeft.v && axisLeft.N == 1) top += lineHeight(axisLeft) + axisLeft.c
            if (axisRight.a && axisRight.v && axisRight.N == 1) bottom += lineHeight(axisRight) + axisRight.c
        }
        val min = Utils.convertDpToPixel(15f)
        y.restrainViewPort(maxOf(min, left), maxOf(min, top), maxOf(min, right), maxOf(min, bottom))
    }

    private fun maxLabelWidth(axis: YAxis): Float {
        labelPaint.textSize = axis.textSize
        labelPaint.typeface = axis.d
        return axis.entries.maxOfOrNull { labelPaint.measureText(axis.e().getFormattedValue(it)) } ?: 0f
    }

    private fun lineHeight(axis: AxisBase): Float {
        labelPaint.textSize = axis.textSize
        labelPaint.typeface = axis.d
        return Utils.lineHeight(labelPaint)
    }

    private fun xLabelHeight(paint: Paint): Float {
        val lines = xAxis.entries.maxOfOrNull { xAxis.e().getFormattedValue(it).split("\n").size } ?: 1
        return Utils.lineHeight(paint) + (lines - 1) * (paint.textSize + 10f)
    }

    /** The pixel of the value (x, y) on an axis, with the animation's phase applied by the caller. */
    fun valueToPixel(x: Float, yValue: Float, axis: YAxis.AxisDependency): MPPointF {
        // Values map linearly into the content rectangle with no zoom or pan matrix, unlike
        // MPAndroidChart's transformer. For a given size and range, a value therefore always lands
        // on the same pixel.
        val rect = y.contentRect
        val yAxis = getAxis(axis)
        val xRange = (xAxis.D - xAxis.E).takeIf { it != 0f } ?: 1f
        val yRange = (yAxis.D - yAxis.E).takeIf { it != 0f } ?: 1f
        return if (!horizontal) {
            MPPointF(rect.left + (x - xAxis.E) / xRange * rect.width(), rect.bottom - (yValue - yAxis.E) / yRange * rect.height())
        } else {
            MPPointF(rect.left + (yValue - yAxis.E) / yRange * rect.width(), rect.bottom - (x - xAxis.E) / xRange * rect.height())
        }
    }

    private fun pixelToValues(px: Float, py: Float, axis: YAxis.AxisDependency): Pair<Float, Float> {
        val rect = y.contentRect
        val yAxis = getAxis(axis)
        return if (!horizontal) {
            Pair(xAxis.E + (px - rect.left) / rect.width() * (xAxis.D - xAxis.E), yAxis.E + (rect.bottom - py) / rect.height() * (yAxis.D - yAxis.E))
        } else {
            Pair(xAxis.E + (rect.bottom - py) / rect.height() * (xAxis.D - xAxis.E), yAxis.E + (px - rect.left) / rect.width() * (yAxis.D - yAxis.E))
        }
    }

    /** The rectangle of a bar (or of one stack segment), in pixels. */
    protected fun barRect(entry: BarEntry, set: IDataSet, barWidth: Float, from: Float, to: Float): RectF {
        val phase = z.phaseY
        val a = valueToPixel(entry.x - barWidth / 2f, from * phase, set.axisDependency)
        val b = valueToPixel(entry.x + barWidth / 2f, to * phase, set.axisDependency)
        return RectF(minOf(a.x, b.x), minOf(a.y, b.y), maxOf(a.x, b.x), maxOf(a.y, b.y))
    }

    /** The stack segments of a bar as (from, to) pairs. */
    private fun segments(entry: BarEntry): List<Pair<Float, Float>> {
        val values = entry.yVals ?: return listOf(Pair(0f, entry.y))
        var positive = 0f
        var negative = 0f
        return values.map { value ->
            if (value >= 0) {
                Pair(positive, positive + value).also { positive += value }
            } else {
                Pair(negative, negative + value).also { negative += value }
            }
        }
    }

    /** The bar's rectangle, for the app's marker placement. */
    fun getBarBounds(entry: BarEntry, rect: RectF) {
        for (group in dataGroups()) {
            val data = group as? BarData ?: continue
            val set = data.i.firstOrNull { set -> set.entries().any { it === entry } } ?: continue
            rect.set(barRect(entry, set, data.j, minOf(0f, entry.negativeSum), maxOf(0f, entry.positiveSum)))
            return
        }
        rect.setEmpty()
    }
    //endregion

    //region drawing
    override fun drawChart(canvas: Canvas) {
        val rect = y.contentRect
        if (drawGridBackground) canvas.drawRect(rect, gridBackgroundPaint)
        drawGrid(canvas)
        val saved = canvas.save()
        canvas.clipRect(rect)
        for (group in drawOrdered()) {
            group.i.forEach { set ->
                when (set) {
                    is BarDataSet -> drawBars(canvas, set, barWidthOf(group))
                    is LineDataSet -> drawLine(canvas, set)
                }
            }
        }
        drawHighlights(canvas)
        canvas.restoreToCount(saved)
        drawValues(canvas)
        drawLimitLines(canvas)
        drawAxisLines(canvas)
        drawLabels(canvas)
        if (drawBorders) canvas.drawRect(rect, borderPaint)
    }

    private fun drawGrid(canvas: Canvas) {
        val rect = y.contentRect
        if (xAxis.a && xAxis.t) {
            paint.style = Paint.Style.STROKE
            paint.color = xAxis.h
            paint.strokeWidth = xAxis.i
            // Grid lines are always solid here, while MPAndroidChart applies the axis's dashed
            // grid effect when one is set.
            paint.pathEffect = null
            for (value in xAxis.centeredEntries) {
                val p = valueToPixel(value, axisLeft.E, YAxis.AxisDependency.LEFT)
                if (!horizontal) {
                    if (p.x in rect.left..rect.right) canvas.drawLine(p.x, rect.top, p.x, rect.bottom, paint)
                } else {
                    if (p.y in rect.top..rect.bottom) canvas.drawLine(rect.left, p.y, rect.right, p.y, paint)
                }
            }
        }
        for (axis in listOf(axisLeft, axisRight)) {
            if (!axis.a || !axis.t) continue
            paint.style = Paint.Style.STROKE
            paint.color = axis.h
            paint.strokeWidth = axis.i
            paint.pathEffect = null
            for (value in axis.entries) {
                val p = valueToPixel(xAxis.E, value, axis.dependency)
                if (!horizontal) {
                    if (p.y in rect.top..rect.bottom) canvas.drawLine(rect.left, p.y, rect.right, p.y, paint)
                } else {
                    if (p.x in rect.left..rect.right) canvas.drawLine(p.x, rect.top, p.x, rect.bottom, paint)
                }
            }
            if (axis.I) {
                val zero = valueToPixel(xAxis.E, 0f, axis.dependency)
                // The zero line is fixed gray at the grid line width, while MPAndroidChart uses
                // the axis's own zero line color and width.
                paint.color = Color.GRAY
                if (!horizontal) canvas.drawLine(rect.left, zero.y, rect.right, zero.y, paint)
                else canvas.drawLine(zero.x, rect.top, zero.x, rect.bottom, paint)
            }
        }
    }

    private fun drawBars(canvas: Canvas, set: BarDataSet, barWidth: Float) {
        paint.style = Paint.Style.FILL
        paint.pathEffect = null
        set.values.forEachIndexed { index, entry ->
            segments(entry).forEachIndexed { stack, (from, to) ->
                paint.color = if (entry.isStacked) set.colorAt(stack) else set.colorAt(index)
                canvas.drawRect(barRect(entry, set, barWidth, from, to), paint)
            }
        }
    }

    private fun drawLine(canvas: Canvas, set: LineDataSet) {
        val points = set.values.sortedBy { it.x }.map { valueToPixel(it.x, it.y * z.phaseY, set.axisDependency) }
        if (points.isEmpty()) return
        val path = Path()
        path.moveTo(points[0].x, points[0].y)
        for (n in 1 until points.size) {
            val previous = points[n - 1]
            val point = points[n]
            when (set.B) {
                2 -> {
                    path.lineTo(point.x, previous.y)
                    path.lineTo(point.x, point.y)
                }
                3, 4 -> {
                    val dx = (point.x - previous.x) / 3f
                    path.cubicTo(previous.x + dx, previous.y, point.x - dx, point.y, point.x, point.y)
                }
                else -> path.lineTo(point.x, point.y)
            }
        }
        if (set.drawFilled) {
            val fill = Path(path)
            // The fill always closes at the axis minimum. MPAndroidChart's default fill formatter
            // closes at zero when the set's values span zero.
            val base = valueToPixel(0f, getAxis(set.axisDependency).E, set.axisDependency)
            fill.lineTo(points.last().x, base.y)
            fill.lineTo(points.first().x, base.y)
            fill.close()
            paint.style = Paint.Style.FILL
            paint.color = set.fillColor
            // The fill alpha is fixed at 85 here, while MPAndroidChart uses the set's fill alpha,
            // which defaults to 85.
            paint.alpha = 85
            canvas.drawPath(fill, paint)
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = set.z
        paint.color = set.color
        paint.pathEffect = null
        canvas.drawPath(path, paint)
        // Circles are drawn solid here, without the hole MPAndroidChart draws in them by default.
        if (set.I) {
            paint.style = Paint.Style.FILL
            points.forEachIndexed { n, point ->
                paint.color = set.circleColors.let { if (it.isEmpty()) set.color else it[n % it.size] }
                canvas.drawCircle(point.x, point.y, set.circleRadius, paint)
            }
        }
    }

    private fun drawValues(canvas: Canvas) {
        for (group in dataGroups()) {
            for (set in group.i) {
                val dataSet = set as? com.github.mikephil.charting.data.DataSet<*> ?: continue
                // Values are drawn for any number of entries. MPAndroidChart stops drawing them
                // once the entry count reaches its maximum visible count (100 by default), scaled
                // by the zoom.
                if (!dataSet.j_2 && !dataSet.k) continue
                for (entry in dataSet.values) {
                    val top = if (entry is BarEntry) maxOf(0f, entry.positiveSum) else entry.y
                    val p = valueToPixel(entry.x, top * z.phaseY, dataSet.axisDependency)
                    if (!y.contentRect.contains(p.x, p.y) && !(p.y == y.contentRect.bottom || p.x == y.contentRect.left)) continue
                    if (dataSet.j_2) {
                        labelPaint.color = dataSet.t
                        labelPaint.textSize = dataSet.valueTextSize
                        labelPaint.textAlign = Paint.Align.CENTER
                        // The text always comes from the fixed one-decimal pattern, and any value
                        // formatter on the set is ignored, while MPAndroidChart formats values
                        // through the set's value formatter.
                        canvas.drawText(DefaultFormatter.a(entry.y), p.x, p.y - Utils.convertDpToPixel(4.5f), labelPaint)
                    }
                    val icon = entry.icon
                    if (dataSet.k && icon != null) {
                        val w = icon.intrinsicWidth.coerceAtLeast(1)
                        val h = icon.intrinsicHeight.coerceAtLeast(1)
                        val cx = (p.x + Utils.convertDpToPixel(dataSet.l.x)).toInt()
                        val cy = (p.y + Utils.convertDpToPixel(dataSet.l.y)).toInt()
                        icon.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2)
                        icon.draw(canvas)
                    }
                }
            }
        }
    }

    private fun drawLimitLines(canvas: Canvas) {
        val rect = y.contentRect
        for (axis in listOf(axisLeft, axisRight)) {
            if (!axis.a) continue
            for (line in axis.x) {
                if (!line.a) continue
                val p = valueToPixel(xAxis.E, line.limit, axis.dependency)
                paint.style = Paint.Style.STROKE
                paint.color = line.i
                paint.strokeWidth = line.h
                paint.pathEffect = line.l
                val path = Path()
                if (!horizontal) {
                    path.moveTo(rect.left, p.y)
                    path.lineTo(rect.right, p.y)
                } else {
                    path.moveTo(p.x, rect.top)
                    path.lineTo(p.x, rect.bottom)
                }
                canvas.drawPath(path, paint)
                paint.pathEffect = null
                val label = line.label
                if (!label.isNullOrEmpty()) {
                    labelPaint.color = line.f
                    labelPaint.typeface = line.d
                    labelPaint.textSize = line.textSize
                    val above = line.m == 1 || line.m == 3
                    labelPaint.textAlign = if (line.m <= 2) Paint.Align.LEFT else Paint.Align.RIGHT
                    val x = if (line.m <= 2) rect.left + line.b else rect.right - line.b
                    val yPos = if (above) p.y - line.c else p.y + line.c + Utils.lineHeight(labelPaint)
                    canvas.drawText(label, x, yPos, labelPaint)
                }
            }
        }
    }

    private fun drawAxisLines(canvas: Canvas) {
        val rect = y.contentRect
        paint.style = Paint.Style.STROKE
        paint.pathEffect = null
        // Axis lines take a fixed 1dp width here, while MPAndroidChart uses each axis's own line
        // width, which defaults to 1dp.
        paint.strokeWidth = Utils.convertDpToPixel(1f)
        if (xAxis.a && xAxis.u) {
            paint.color = xAxis.j_2
            if (!horizontal) {
                if (xAxis.I != 1) canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint)
                if (xAxis.I == 1 || xAxis.I == 3) canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint)
            } else {
                if (xAxis.I != 1) canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint)
                if (xAxis.I == 1 || xAxis.I == 3) canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint)
            }
        }
        if (axisLeft.a && axisLeft.u) {
            paint.color = axisLeft.j_2
            if (!horizontal) canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint)
            else canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint)
        }
        if (axisRight.a && axisRight.u) {
            paint.color = axisRight.j_2
            if (!horizontal) canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint)
            else canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint)
        }
    }

    private fun drawLabels(canvas: Canvas) {
        val rect = y.contentRect
        if (xAxis.a && xAxis.v) {
            xAxisRenderer.preparePaint()
            val formatter = xAxis.e()
            xAxis.entries.forEachIndexed { n, value ->
                val p = valueToPixel(xAxis.centeredEntries.getOrElse(n) { value }, axisLeft.E, YAxis.AxisDependency.LEFT)
                val text = formatter.getFormattedValue(value)
                if (!horizontal) {
                    if (p.x < rect.left - 1f || p.x > rect.right + 1f) return@forEachIndexed
                    if (xAxis.I != 1) xAxisRenderer.drawLabel(canvas, text, p.x, rect.bottom + xAxis.c, MPPointF(0.5f, 0f))
                    if (xAxis.I == 1 || xAxis.I == 3) xAxisRenderer.drawLabel(canvas, text, p.x, rect.top - xAxis.c, MPPointF(0.5f, 1f))
                } else {
                    if (p.y < rect.top - 1f || p.y > rect.bottom + 1f) return@forEachIndexed
                    if (xAxis.I != 1) xAxisRenderer.drawLabel(canvas, text, rect.left - xAxis.b, p.y, MPPointF(1f, 0.5f))
                    if (xAxis.I == 1 || xAxis.I == 3) xAxisRenderer.drawLabel(canvas, text, rect.right + xAxis.b, p.y, MPPointF(0f, 0.5f))
                }
            }
        }
        for (axis in listOf(axisLeft, axisRight)) {
            if (!axis.a || !axis.v) continue
            labelPaint.typeface = axis.d
            labelPaint.textSize = axis.textSize
            labelPaint.color = axis.f
            val formatter = axis.e()
            for (value in axis.entries) {
                val p = valueToPixel(xAxis.E, value, axis.dependency)
                val text = formatter.getFormattedValue(value)
                if (!horizontal) {
                    if (p.y < rect.top - 1f || p.y > rect.bottom + 1f) continue
                    val baseline = p.y + Utils.lineHeight(labelPaint) / 2f - labelPaint.descent()
                    val outside = axis.N == 1
                    if (axis.dependency == YAxis.AxisDependency.LEFT) {
                        labelPaint.textAlign = if (outside) Paint.Align.RIGHT else Paint.Align.LEFT
                        canvas.drawText(text, if (outside) rect.left - axis.b else rect.left + axis.b, baseline, labelPaint)
                    } else {
                        labelPaint.textAlign = if (outside) Paint.Align.LEFT else Paint.Align.RIGHT
                        canvas.drawText(text, if (outside) rect.right + axis.b else rect.right - axis.b, baseline, labelPaint)
                    }
                } else {
                    if (p.x < rect.left - 1f || p.x > rect.right + 1f) continue
                    labelPaint.textAlign = Paint.Align.CENTER
                    if (axis.dependency == YAxis.AxisDependency.LEFT) {
                        canvas.drawText(text, p.x, rect.top - axis.c, labelPaint)
                    } else {
                        canvas.drawText(text, p.x, rect.bottom + axis.c + Utils.lineHeight(labelPaint) - labelPaint.descent(), labelPaint)
                    }
                }
            }
        }
    }

    private fun drawHighlights(canvas: Canvas) {
        val highs = q0 ?: return
        for (high in highs) {
            val groups = dataGroups()
            val group = if (high.dataIndex >= 0) groups.getOrNull(high.dataIndex) else groups.firstOrNull()
            val set = group?.i?.getOrNull(high.dataSetIndex) ?: continue
            val entry = entryFor(high) ?: continue
            when (set) {
                is BarDataSet -> {
                    val barEntry = entry as BarEntry
                    val (from, to) = if (barEntry.isStacked && high.stackIndex >= 0) segments(barEntry)[high.stackIndex]
                    else Pair(minOf(0f, barEntry.negativeSum), maxOf(0f, barEntry.positiveSum))
                    val bar = barRect(barEntry, set, barWidthOf(group), from, to)
                    if (set.e_3) {
                        paint.style = Paint.Style.FILL
                        paint.color = set.highLightColor
                        paint.alpha = set.x
                        canvas.drawRect(bar, paint)
                    }
                    if (!horizontal) {
                        high.drawX = bar.centerX()
                        high.drawY = if (to >= 0) bar.top else bar.bottom
                    } else {
                        high.drawX = if (to >= 0) bar.right else bar.left
                        high.drawY = bar.centerY()
                    }
                }
                else -> {
                    val p = valueToPixel(entry.x, entry.y * z.phaseY, set.axisDependency)
                    // Only a vertical line of a fixed 1dp width is drawn here. MPAndroidChart also
                    // draws a horizontal highlight line by default and uses the set's highlight
                    // line width.
                    if ((set as? LineDataSet)?.e_3 != false) {
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = Utils.convertDpToPixel(1f)
                        paint.color = (set as? LineDataSet)?.highLightColor ?: Color.GRAY
                        paint.pathEffect = null
                        canvas.drawLine(p.x, y.contentRect.top, p.x, y.contentRect.bottom, paint)
                    }
                    high.drawX = p.x
                    high.drawY = p.y
                }
            }
        }
    }
    //endregion

    //region highlighting
    override fun entryFor(high: Highlight): Entry? {
        val groups = dataGroups()
        val group = if (high.dataIndex >= 0) groups.getOrNull(high.dataIndex) else groups.firstOrNull()
        val set = group?.i?.getOrNull(high.dataSetIndex) ?: return null
        val entries = set.entries()
        return entries.firstOrNull { it.x == high.x && it.y == high.y } ?: entries.firstOrNull { it.x == high.x }
    }

    override fun highlightAt(px: Float, py: Float): Highlight? {
        if (!y.contentRect.contains(px, py)) return null
        val groups = dataGroups()
        var best: Highlight? = null
        var bestDistance = Float.MAX_VALUE
        groups.forEachIndexed { groupIndex, group ->
            group.i.forEachIndexed { setIndex, set ->
                if (set.entryCount == 0) return@forEachIndexed
                for (entry in set.entries()) {
                    val p = valueToPixel(entry.x, entry.y, set.axisDependency)
                    // The entry closest by this one pixel distance wins, with no limit on how far
                    // away it is. MPAndroidChart ignores a touch farther than its maximum
                    // highlight distance, 500dp by default.
                    val distance = if (!horizontal) Math.abs(p.x - px) else Math.abs(p.y - py)
                    if (distance < bestDistance) {
                        bestDistance = distance
                        val stack = if (entry is BarEntry && entry.isStacked) {
                            val value = pixelToValues(px, py, set.axisDependency).second
                            val parts = segments(entry)
                            parts.indexOfFirst { (from, to) -> value >= minOf(from, to) && value <= maxOf(from, to) }
                                .let { if (it < 0) (if (value > 0) parts.size - 1 else 0) else it }
                        } else {
                            -1
                        }
                        best = Highlight(entry.x, entry.y, setIndex, stack).also { it.dataIndex = if (groups.size > 1 || this is CombinedChart) groupIndex else -1 }
                    }
                }
            }
        }
        return best
    }
    //endregion

    private object DefaultFormatter {
        private val format = java.text.DecimalFormat("###,###,##0.0")
        fun a(value: Float): String = format.format(value.toDouble())
    }
}
