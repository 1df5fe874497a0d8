// Stand-in for MPAndroidChart's components: ComponentBase, Description, Legend, AxisBase, XAxis, YAxis and LimitLine.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

/** a enabled, b and c the x and y offset (px), d typeface, f text colour. */
abstract class ComponentBase {
    @JvmField var a: Boolean = true
    @JvmField var b: Float = Utils.convertDpToPixel(5f)
    @JvmField var c: Float = Utils.convertDpToPixel(5f)
    @JvmField var d: Typeface? = null
    @JvmField var f: Int = Color.BLACK

    private var textSizePx: Float = Utils.convertDpToPixel(10f)

    var isEnabled: Boolean
        get() = a
        @JvmName("setEnabledProperty") set(value) {
            a = value
        }

    fun setEnabled(enabled: Boolean) {
        a = enabled
    }

    var typeface: Typeface?
        get() = d
        set(value) {
            d = value
        }

    var textColor: Int
        get() = f
        @JvmName("setTextColorProperty") set(value) {
            f = value
        }

    fun setTextColor(color: Int) {
        f = color
    }

    /** The text size in pixels; it is set in dp (6 to 24). */
    var textSize: Float
        get() = textSizePx
        @JvmName("setTextSizeProperty") set(value) {
            setTextSize(value)
        }

    fun setTextSize(size: Float) {
        textSizePx = Utils.convertDpToPixel(size.coerceIn(6f, 24f))
    }
}

/** g the text, h where it is drawn (null: bottom right of the chart), i its alignment. */
class Description : ComponentBase() {
    @JvmField var g: String = "Description Label"
    @JvmField var h: MPPointF? = null
    @JvmField var i: Paint.Align = Paint.Align.RIGHT

    init {
        setTextSize(8f)
    }

    var text: String
        get() = g
        set(value) {
            g = value
        }

    var textAlign: Paint.Align
        get() = i
        set(value) {
            i = value
        }

    fun setPosition(x: Float, y: Float) {
        h = MPPointF(x, y)
    }
}

class Legend : ComponentBase()

/**
 * Field names as the code sets them: g formatter, h grid colour, i grid line width (px),
 * j_2 axis line colour, o decimals, t draw grid lines, u draw axis line, v draw labels,
 * w centre labels between entries, x limit lines, B and C whether the least and largest value
 * are the app's, E and D the least and largest value. h(), g(), i() set the least and
 * largest value and the granularity.
 */
abstract class AxisBase : ComponentBase() {
    @JvmField var g: ValueFormatter? = null
    @JvmField var h: Int = Color.GRAY
    @JvmField var i: Float = 1f
    @JvmField var j_2: Int = Color.GRAY
    @JvmField var o: Int = 0
    @JvmField var mEntryCount: Int = 0
    @JvmField var t: Boolean = true
    @JvmField var u: Boolean = true
    @JvmField var v: Boolean = true
    @JvmField var w: Boolean = false
    @JvmField val x: MutableList<LimitLine> = ArrayList()
    @JvmField var B: Boolean = false
    @JvmField var C: Boolean = false
    @JvmField var D: Float = 0f
    @JvmField var E: Float = 0f

    var labelCount = 6
        private set
    var isForceLabelsEnabled = false
        private set
    var isGranularityEnabled = false
        private set
    private var granularityValue = 1f

    /** The values labelled, and where (centred between them when w is set). */
    var entries: FloatArray = FloatArray(0)
        internal set
    var centeredEntries: FloatArray = FloatArray(0)
        internal set

    init {
        b = Utils.convertDpToPixel(5f)
        c = Utils.convertDpToPixel(5f)
    }

    /** The formatter, a plain number one with o decimals when none is set. */
    fun e(): ValueFormatter = g ?: DefaultAxisValueFormatter(o)

    var valueFormatter: ValueFormatter?
        get() = e()
        set(value) {
            g = value
        }

    var axisLineColor: Int
        get() = j_2
        set(value) {
            j_2 = value
        }

    fun h(min: Float) {
        B = true
        E = min
    }

    fun g(max: Float) {
        C = true
        D = max
    }

    var axisMinimum: Float
        get() = E
        set(value) = h(value)

    var axisMaximum: Float
        get() = D
        set(value) = g(value)

    fun i(granularity: Float) {
        granularityValue = granularity
        isGranularityEnabled = true
    }

    var granularity: Float
        get() = granularityValue
        set(value) = i(value)

    fun setLabelCount(count: Int) = setLabelCount(count, false)

    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count.coerceIn(2, 25)
        isForceLabelsEnabled = force
    }

    fun setDrawGridLines(enabled: Boolean) {
        t = enabled
    }

    fun setCenterAxisLabels(enabled: Boolean) {
        w = enabled
    }

    /** Sets E and D from the data's range, where the app set none. */
    open fun calculate(dataMin: Float, dataMax: Float) {
        var min = if (B) E else dataMin
        var max = if (C) D else dataMax
        if (min == max) {
            max += 1f
            min -= 1f
        }
        E = min
        D = max
    }
}

/** I is where the labels go: 1 top, 2 bottom, 3 both, 4 top inside, 5 bottom inside. */
class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    @JvmField var I: Int = 1

    var position: XAxisPosition
        get() = XAxisPosition.values()[(I - 1).coerceIn(0, 4)]
        set(value) {
            I = value.ordinal + 1
        }
}

/** I draws a line at zero, N is where the labels go (1 outside the chart, 2 inside). */
class YAxis(val dependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }

    @JvmField var I: Boolean = false
    @JvmField var N: Int = 1

    var spaceTop = 10f
    var spaceBottom = 10f

    override fun calculate(dataMin: Float, dataMax: Float) {
        val range = Math.abs(dataMax - dataMin)
        // A range starting at zero (bars) keeps zero as its floor.
        var min = if (B) E else if (dataMin == 0f) 0f else dataMin - range / 100f * spaceBottom
        var max = if (C) D else dataMax + range / 100f * spaceTop
        if (min == max) {
            max += 1f
            min -= 1f
        }
        E = min
        D = max
    }
}

/** A line across the chart at a value: h width (px), i colour, l dash effect, m where the label goes (1 left top, 2 left bottom, 3 right top, 4 right bottom). */
class LimitLine(val limit: Float, val label: String?) : ComponentBase() {
    @JvmField var h: Float = Utils.convertDpToPixel(2f)
    @JvmField var i: Int = Color.rgb(237, 91, 91)
    @JvmField var l: DashPathEffect? = null
    @JvmField var m: Int = 3
}
