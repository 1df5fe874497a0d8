package chart

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Posted after new data is applied: kind 1 redraws a chart view, kind 2 lays out a dialog's
 * content again once its survey result is shown.
 */
class ChartRefreshTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as View).invalidate()
            else -> (target as? Fragment)?.view?.requestLayout()
        }
    }
}
