/*
 * Sends a billing event named by the second of its three string arguments; the other two are
 * ignored.
 */
package app.action

import analytics.event.BillingEventSender

internal class TrackViewConsumptionFunction : (String, String, String) -> Unit {
    override fun invoke(_p1: String, viewConsumptionKey: String, _p3: String) {
        BillingEventSender.sendEvent(eventName = viewConsumptionKey)
    }

    companion object {
        val INSTANCE = TrackViewConsumptionFunction()
    }
}
