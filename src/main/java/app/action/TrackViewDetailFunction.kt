/*
 * Sends a billing event named by the first of its three string arguments; the other two are
 * ignored.
 */
package app.action

import analytics.event.BillingEventSender

internal class TrackViewDetailFunction : (String, String, String) -> Unit {
    override fun invoke(viewDetailKey: String, _p2: String, _p3: String) {
        BillingEventSender.sendEvent(eventName = viewDetailKey)
    }

    companion object {
        val INSTANCE = TrackViewDetailFunction()
    }
}
