/*
 * Sends a billing analytics event, then pushes "true" into the host's jumpToOtherSection output.
 */
package app.action

import analytics.event.BillingEventSender

class TrackCsxSignal(private val host: BillBreakdownViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BillingEventSender.sendEvent("CSX2NW")
        host.output.jumpToOtherSection.accept("true")
    }
}
