// Stand-in for MPAndroidChart's data sets: BaseDataSet, DataSet, BarLineScatterCandleBubbleDataSet, BarDataSet and LineDataSet.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

/**
 * Field names as the code sets them: a colours, d axis, j_2 draw values, e_3 highlight enabled,
 * k draw icons, l icon offset, t value text colour.
 */
abstract class BaseDataSet<T : Entry>(var label: String?) : IDataSet {
    @JvmField var a: List<Int> = listOf(Color.rgb(140, 234, 255))
    @JvmField var d: YAxis.AxisDependency = YAxis.AxisDependency.LEFT
    @JvmField var j_2: Boolean = true
    @JvmField var e_3: Boolean = true
    @JvmField var k: Boolean = true
    @JvmField var l: MPPointF = MPPointF()
    @JvmField var t: Int = Color.BLACK

    var valueTextSize: Float = Utils.convertDpToPixel(17f)
        set(value) {
            field = Utils.convertDpToPixel(value)
        }

    var colors: List<Int>
        get() = a
        set(value) {
            a = value
        }

    /** The first colour; setting it makes it the only one. */
    var color: Int
        get() = a.firstOrNull() ?: Color.BLACK
        @JvmName("setColorProperty") set(value) {
            setColor(value)
        }

    /** Makes the colour the only one. */
    fun setColor(color: Int) {
        a = listOf(color)
    }

    override var axisDependency: YAxis.AxisDependency
        get() = d
        set(value) {
            d = value
        }

    override fun setDrawValues(enabled: Boolean) {
        j_2 = enabled
    }

    /** The colour of the entry at an index. */
    fun colorAt(index: Int): Int = if (a.isEmpty()) Color.BLACK else a[Math.floorMod(index, a.size)]
}

open class DataSet<T : Entry>(values: List<T>?, label: String?) : BaseDataSet<T>(label) {
    /** The entries; change them in place, then call notifyDataSetChanged(). */
    val values: MutableList<T> = ArrayList(values ?: emptyList())

    override var xMin = 0f
    override var xMax = 0f
    override var yMin = 0f
    override var yMax = 0f

    init {
        calcMinMax()
    }

    override val entryCount: Int get() = values.size

    override fun entries(): List<Entry> = values

    /** The entry at an index. */
    fun getEntryForIndex(index: Int): T? = values.getOrNull(index)

    override fun calcMinMax() {
        if (values.isEmpty()) {
            xMin = 0f; xMax = 0f; yMin = 0f; yMax = 0f
            return
        }
        xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE; yMin = Float.MAX_VALUE; yMax = -Float.MAX_VALUE
        for (entry in values) {
            xMin = minOf(xMin, entry.x)
            xMax = maxOf(xMax, entry.x)
            val low = if (entry is BarEntry && entry.isStacked) entry.negativeSum else entry.y
            val high = if (entry is BarEntry && entry.isStacked) entry.positiveSum else entry.y
            yMin = minOf(yMin, low)
            yMax = maxOf(yMax, high)
        }
    }

    fun notifyDataSetChanged() = calcMinMax()
}

open class BarLineScatterCandleBubbleDataSet<T : Entry>(values: List<T>?, label: String?) : DataSet<T>(values, label) {
    var highLightColor: Int = Color.rgb(255, 187, 115)
}

/** x the highlight's alpha (0-255), y the stack segment labels. */
class BarDataSet(values: List<BaseEntry>?, label: String?) :
    BarLineScatterCandleBubbleDataSet<BarEntry>(values?.map { it as BarEntry }, label), IBarDataSet {
    @JvmField var x: Int = 120
    @JvmField var y: Array<String> = arrayOf()

    var highLightAlpha: Int
        get() = x
        set(value) {
            x = value
        }
}

/** z the line width (px), I whether circles are drawn, B the line mode (1 linear, 2 stepped, 3 cubic, 4 horizontal bezier). */
class LineDataSet(values: List<Entry>?, label: String?) : BarLineScatterCandleBubbleDataSet<Entry>(values, label), ILineDataSet {
    @JvmField var z: Float = Utils.convertDpToPixel(2.5f)
    @JvmField var I: Boolean = true
    @JvmField var B: Int = 1

    var fillColor: Int = Color.rgb(140, 234, 255)
    var drawFilled = false
        private set
    var circleRadius = Utils.convertDpToPixel(8f)
        private set
    var circleColors: List<Int> = listOf(Color.rgb(140, 234, 255))
        private set

    fun setCircleRadius(radius: Float) {
        circleRadius = Utils.convertDpToPixel(radius)
    }

    fun setCircleColors(vararg colors: Int) {
        circleColors = colors.toList()
    }

    fun setCircleColor(color: Int) {
        circleColors = listOf(color)
    }

    fun setDrawCircles(enabled: Boolean) {
        I = enabled
    }

    fun setDrawFilled(enabled: Boolean) {
        drawFilled = enabled
    }
}
