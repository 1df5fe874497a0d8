/*
 * Sends profile-creation analytics events through AnalyticsTracker.instance, tagged with the
 * profile_creation.json name.
 */
package analytics.event

import com.belvavex.clp_revamp.analytics.event.bean.AnalyticsEventBean

class ProfileCreationTracker {
    companion object {
        fun trackEvent(eventName: String, eventAction: String? = null, eventId: String? = null) {
            // An empty eventName sends nothing, without any error.
            if(eventName.isNotEmpty())
                AnalyticsTracker.instance.track(
                    AnalyticsEventBean("profile_creation.json", eventName, eventAction, eventId, null, null)
                )
        }
    }
}
