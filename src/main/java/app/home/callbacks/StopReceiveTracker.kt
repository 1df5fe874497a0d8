/*
 * When invoked, sends one of two billing events, depending on whether the stop-receiving button is
 * shown (visibility 0, View.VISIBLE) or hidden.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.home.screen.ElecBillItemBinding as ChartBinding

class StopReceiveTracker(
    private val screen: ElecBillScreen,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val panel = ((screen.binding.billItemLayout as ChartBinding).billDetails.stopReceiveBtn).getVisibility() == 0
        if (panel) {
            BillingEventSender.sendEvent("FBCBE4")
        } else {
            BillingEventSender.sendEvent("OAQ3L3")
        }
    }
}
