/*
 * On a click, sends an analytics event and then, if summaryCa holds a value, navigates to the
 * BillingFPS route with it.
 */
package app.billing.flow

import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OpenFpsOnClick(private val parent: PpsPaymentViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEventSender.sendEvent("0J9KMO")
        parent.output.summaryCa.value.get()?.let {
            parent.router.navigateToRoute(MainRoute.BillingFPS(it))
        }
    }
}
