// Stand-in for MPAndroidChart's ChartAnimator and Easing.
package com.github.mikephil.charting.animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

/** phaseY scales the drawn values (0..1) while an animation runs; a redraws the chart on each step. */
class ChartAnimator(@JvmField val a: ValueAnimator.AnimatorUpdateListener) {
    var phaseX = 1f
    var phaseY = 1f
}

class Easing private constructor() {
    companion object {
        /** Linear. */
        @JvmField
        val Linear: TimeInterpolator = TimeInterpolator { it }
    }
}
