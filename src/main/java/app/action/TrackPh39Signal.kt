/*
 * Sends a billing analytics event, then pushes "true" to the host output jumpToFuelCostSection.
 */
package app.action

import analytics.event.BillingEventSender

class TrackPh39Signal(private val host: BillBreakdownViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEventSender.sendEvent("PH39A9")
        host.output.jumpToFuelCostSection.accept("true")
    }
}
