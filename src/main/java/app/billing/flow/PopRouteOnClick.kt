/*
 * On a click, sends an analytics event and then navigates back by giving a Pop route to the
 * parent's router.
 */
package app.billing.flow

import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopRouteOnClick(private val parent: PpsPaymentViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEventSender.sendEvent("NMPFAF")
        parent.router.navigateToRoute(MainRoute.Pop())
    }
}
