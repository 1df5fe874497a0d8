/*
 * Sends billing events through the shared AnalyticsTracker, reading definitions from the
 * billing_payment.json asset.
 */
package analytics.event

import com.belvavex.clp_revamp.analytics.event.bean.AnalyticsEventBean

class BillingEventSender() {

    companion object {
        /** The one-argument names the callers use. */
        fun send(eventName: String) = sendEvent(eventName)
        fun track(eventName: String) = sendEvent(eventName)
        fun trackEvent(eventName: String) = sendEvent(eventName)
        fun logEvent(eventName: String) = sendEvent(eventName)


        fun sendEvent(
            eventName: String,
            eventId: String? = null,
            eventLabel: String? = null,
            position: String? = null,
            bannerSlot: String? = null
        ) {
            // Empty names are dropped here, and AnalyticsTracker.track checks for them again.
            if (eventName.length > 0) {
                // The other values are passed positionally, with a null in the fifth slot;
                // bannerSlot is passed by name.
                val bean = AnalyticsEventBean(
                    "billing_payment.json",
                    eventName,
                    eventId,
                    eventLabel,
                    null,
                    position,
                    bannerSlot = bannerSlot
                )
                AnalyticsTracker.instance.track(bean)
            }
        }
    }

}
