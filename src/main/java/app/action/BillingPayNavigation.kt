/*
 * Called with a string, it sends a billing analytics event, then navigates the host router to
 * MainRoute.BillingPayBill with that string.
 */
package app.action

import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class BillingPayNavigation(private val host: BillBreakdownViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        BillingEventSender.sendEvent("L1IC9H")
        host.router.navigateTo(MainRoute.BillingPayBill(p1))
    }

}
