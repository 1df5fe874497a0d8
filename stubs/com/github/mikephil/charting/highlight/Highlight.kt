// Stand-in for MPAndroidChart's Highlight: the entry a touch or the app picked.
package com.github.mikephil.charting.highlight

/** e the index of the data within combined data (-1 none), f the data set, g the stack segment (-1 none). */
class Highlight @JvmOverloads constructor(val x: Float, val y: Float, @JvmField var f: Int, @JvmField var g: Int = -1) {
    @JvmField
    var e: Int = -1

    /** Where the chart drew the highlighted value, in pixels. */
    var drawX = 0f
    var drawY = 0f

    fun equalTo(other: Highlight?): Boolean =
        other != null && other.x == x && other.f == f && other.g == g && other.e == e

    override fun toString(): String = "Highlight(x=$x, y=$y, dataSetIndex=$f, stackIndex=$g, dataIndex=$e)"
}
