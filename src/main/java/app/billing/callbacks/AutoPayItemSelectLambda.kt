/*
 * Records a picked option on the screen: its index, and the name and code read at that index from
 * two parallel lists.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen

class AutoPayItemSelectLambda(private val screen: AutoPaySetupScreen) : Function4<Int, String?, Int, String, Unit> {
    override fun invoke(position: Int, label: String?, index: Int, item: String) {
        screen.selectedOptionIndex = index
        screen.selectedOptionName = screen.optionNames[index]
        // Placed after the name is stored, so the event label is the new name.
        BillingEventSender.sendEvent("0VK79N", eventLabel = screen.selectedOptionName)
        screen.selectedOptionCode = screen.optionCodes[index]
        screen.updateSubmitState()
    }
}
