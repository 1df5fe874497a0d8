// Stand-in for MPAndroidChart's chart data: ChartData, BarLineScatterCandleBubbleData, BarData, LineData, CombinedData, BubbleData, CandleData, ScatterData.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/** i the data sets, c the largest x. */
abstract class ChartData<T : IDataSet>(dataSets: List<T>) {
    @JvmField
    val i: MutableList<T> = ArrayList(dataSets)

    @JvmField
    var c: Float = 0f

    var xMin = 0f
        protected set
    var yMin = 0f
        protected set
    var yMax = 0f
        protected set

    val dataSets: MutableList<T> get() = i

    init {
        calcMinMax()
    }

    val entryCount: Int get() = i.sumOf { it.entryCount }

    open fun calcMinMax() {
        val sets = i.filter { it.entryCount > 0 }
        if (sets.isEmpty()) {
            c = 0f; xMin = 0f; yMin = 0f; yMax = 0f
            return
        }
        sets.forEach { it.calcMinMax() }
        c = sets.maxOf { it.xMax }
        xMin = sets.minOf { it.xMin }
        yMin = sets.minOf { it.yMin }
        yMax = sets.maxOf { it.yMax }
    }

    /** The least y of the sets on an axis, null when none has entries. */
    fun yMin(axis: YAxis.AxisDependency): Float? =
        i.filter { it.entryCount > 0 && it.axisDependency == axis }.minOfOrNull { it.yMin }

    fun yMax(axis: YAxis.AxisDependency): Float? =
        i.filter { it.entryCount > 0 && it.axisDependency == axis }.maxOfOrNull { it.yMax }

    fun notifyDataChanged() = calcMinMax()

    /** The data set holding the entry. */
    fun getDataSetForEntry(entry: Entry?): T? = if (entry == null) null else i.firstOrNull { set -> set.entries().any { it === entry } }

    fun setDrawValues(enabled: Boolean) {
        i.forEach { it.setDrawValues(enabled) }
    }
}

abstract class BarLineScatterCandleBubbleData<T : IDataSet>(dataSets: List<T>) : ChartData<T>(dataSets)

/** j is the bar width in x units. */
class BarData(vararg dataSets: IBarDataSet) : BarLineScatterCandleBubbleData<IBarDataSet>(dataSets.toList()) {
    @JvmField
    var j: Float = 0.85f

    var barWidth: Float
        get() = j
        set(value) {
            j = value
        }

    /** Groups the sets' bars side by side from x = 0. */
    fun k(barSpace: Float, groupSpace: Float) = groupBars(0f, groupSpace, barSpace)

    /** Puts the n-th bars of all sets side by side, one group per n, the groups from fromX on. */
    fun groupBars(fromX: Float, groupSpace: Float, barSpace: Float) {
        if (i.size <= 1) return
        val groupWidth = i.size * (j + barSpace) + groupSpace
        val groups = i.maxOf { it.entryCount }
        for (n in 0 until groups) {
            var x = fromX + n * groupWidth + groupSpace / 2f
            for (set in i) {
                x += barSpace / 2f + j / 2f
                set.entries().getOrNull(n)?.let { it.x = x }
                x += j / 2f + barSpace / 2f
            }
        }
        calcMinMax()
    }
}

class LineData(vararg dataSets: ILineDataSet) : BarLineScatterCandleBubbleData<ILineDataSet>(dataSets.toList())

/** k the bar data, j the line data; j() gathers their sets after they are set. */
class CombinedData : BarLineScatterCandleBubbleData<IDataSet>(emptyList()) {
    @JvmField
    var k: BarData? = null

    @JvmField
    var j: LineData? = null

    /** Takes the sets of the bar and line data and recomputes the ranges. */
    fun j() {
        i.clear()
        k?.let { i.addAll(it.i) }
        j?.let { i.addAll(it.i) }
        k?.calcMinMax()
        j?.calcMinMax()
        calcMinMax()
    }

    /** The bar and line data that are set, in that order. */
    fun getAllData(): List<BarLineScatterCandleBubbleData<*>> = listOfNotNull(k, j)
}

class BubbleData : BarLineScatterCandleBubbleData<IDataSet>(emptyList())

class CandleData : BarLineScatterCandleBubbleData<IDataSet>(emptyList())

class ScatterData : BarLineScatterCandleBubbleData<IDataSet>(emptyList())
