// Stand-in for MPAndroidChart's Highlight: the entry a touch or the app picked.
package com.github.mikephil.charting.highlight

/** dataIndex the index of the data within combined data (-1 none), dataSetIndex the data set, stackIndex the stack segment (-1 none). */
class Highlight @JvmOverloads constructor(val x: Float, val y: Float, @JvmField var dataSetIndex: Int, @JvmField var stackIndex: Int = -1) {
    @JvmField
    var dataIndex: Int = -1

    /** Where the chart drew the highlighted value, in pixels. */
    var drawX = 0f
    var drawY = 0f

    fun equalTo(other: Highlight?): Boolean =
        other != null && other.x == x && other.dataSetIndex == dataSetIndex && other.stackIndex == stackIndex && other.dataIndex == dataIndex

    override fun toString(): String = "Highlight(x=$x, y=$y, dataSetIndex=$dataSetIndex, stackIndex=$stackIndex, dataIndex=$dataIndex)"
}
