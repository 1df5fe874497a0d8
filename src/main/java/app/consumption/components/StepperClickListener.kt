/*
 * Pages the history card forward (mode 0, pageIndex + 1) or back (any other mode, pageIndex − 1).
 * It then reloads the card's data before redrawing its table and chart, so the redraw uses the new
 * page.
 */
package app.consumption.components

import android.view.View
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView

class StepperClickListener(
    private val card: ConsumptionHistoryCardView,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                card.pageIndex += 1
                card.refreshData()
                card.refreshTableAndChart()
            }
            else -> {
                card.pageIndex -= 1
                card.refreshData()
                card.refreshTableAndChart()
            }
        }
    }
}
