/*
 * Refreshes the bar chart on click; every mode value, 0, 1 or any other, ends in the same
 * refreshChart call.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.fit.screens.BarChartScreen

class BarChartClickListener(private val screen: BarChartScreen, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> screen.refreshChart()
            1 -> screen.refreshChart()
            else -> screen.refreshChart()
        }
    }

}
