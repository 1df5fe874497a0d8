/*
 * Sends a billing event named by the third of its three string arguments; the first two are
 * ignored.
 */
package app.action

import analytics.event.BillingEventSender

internal class TrackViewVelvivelLearnFunction : (String, String, String) -> Unit {
    override fun invoke(_p1: String, _p2: String, viewVelvivelLearnKey: String) {
        BillingEventSender.sendEvent(eventName = viewVelvivelLearnKey)
    }

    companion object {
        val INSTANCE = TrackViewVelvivelLearnFunction()
    }
}
