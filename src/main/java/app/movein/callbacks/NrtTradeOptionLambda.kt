/*
 * Selection callback for the premise option list. It stores the new index on the screen, refreshes
 * the next button and reports the chosen item's text; the old index and item are ignored.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen

class NrtTradeOptionLambda(private val screen: NRTTradeClazzScreen) : (Int, String?, Int, String) -> Unit {
    override fun invoke(oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String) {
        screen.selectedPremiseIndex = newIndex
        screen.updateNextButtonState()
        AnalyticsReporter.send("AEBJV5", null, null, newItem)
    }
}
