// Stand-in for MPAndroidChart's entries: BaseEntry, Entry and BarEntry.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable

/** y the value, data the app's own data for it. */
abstract class BaseEntry {
    var y: Float = 0f

    @JvmField
    var data: Any? = null

    var icon: Drawable? = null
}

/** x the position on the x axis. */
open class Entry(x: Float, y: Float) : BaseEntry() {
    var x: Float = x

    init {
        this.y = y
    }

    constructor(x: Float, y: Float, data: Any?) : this(x, y) {
        this.data = data
    }

    constructor(x: Float, y: Float, icon: Drawable?) : this(x, y) {
        this.icon = icon
    }

    override fun toString(): String = "Entry(x=$x, y=$y)"
}

/** A bar; with yVals it is stacked and y is their sum. */
open class BarEntry : Entry {
    var yVals: FloatArray? = null
        private set

    constructor(x: Float, y: Float) : super(x, y)

    constructor(x: Float, y: Float, icon: Drawable?) : super(x, y, icon)

    constructor(x: Float, vals: FloatArray?) : super(x, vals?.sum() ?: 0f) {
        yVals = vals
    }

    val isStacked: Boolean get() = yVals != null

    /** The sum of the negative segments (0 or less). */
    val negativeSum: Float get() = yVals?.filter { it < 0 }?.sum() ?: minOf(y, 0f)

    /** The sum of the positive segments (0 or more). */
    val positiveSum: Float get() = yVals?.filter { it > 0 }?.sum() ?: maxOf(y, 0f)
}
