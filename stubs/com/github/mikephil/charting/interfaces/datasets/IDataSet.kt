// Stand-in for MPAndroidChart's data set interfaces: IDataSet, IBarDataSet, ILineDataSet.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry

interface IDataSet {
    val entryCount: Int
    val xMin: Float
    val xMax: Float
    val yMin: Float
    val yMax: Float
    val axisDependency: YAxis.AxisDependency

    /** The entries, in the order given. */
    fun entries(): List<Entry>

    fun calcMinMax()

    fun setDrawValues(enabled: Boolean)
}

interface IBarDataSet : IDataSet

interface ILineDataSet : IDataSet
