/*
 * Selection callback for the class list. It stores the new index as selectedClassIndex, refreshes
 * the next button, and reports the chosen item's text with an event code.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen

class NrtTradeSelectionLambda(private val screen: NRTTradeClazzScreen) : (Int, String?, Int, String) -> Unit {
    override fun invoke(oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String) {
        screen.selectedClassIndex = newIndex
        screen.updateNextButtonState()
        AnalyticsReporter.send("1X9YD2", null, null, newItem)
    }
}
