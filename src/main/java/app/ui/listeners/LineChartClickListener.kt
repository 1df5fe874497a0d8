/*
 * Handles clicks on the line chart screen. Every branch of the type switch calls refreshChart, so
 * a type of 0, 1 or any other value gives the same result.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.fit.screens.LineChartScreen

class LineChartClickListener(private val screen: LineChartScreen, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ls = screen
        when (type) {
            0 -> {
                LineChartScreen.Companion
                ls.refreshChart()
            }
            1 -> {
                LineChartScreen.Companion
                ls.refreshChart()
            }
            else -> {
                LineChartScreen.Companion
                ls.refreshChart()
            }
        }
    }
}
