/*
 * Sends a billing analytics event and pushes "true" to the host's jumpToEnergyChargeSection
 * output.
 */
package app.action

import analytics.event.BillingEventSender

class TrackEventSignal(private val host: BillBreakdownViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEventSender.sendEvent("TDF1FJ")
        host.output.jumpToEnergyChargeSection.accept("true")
    }

}
