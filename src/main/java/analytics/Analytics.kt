package analytics

import analytics.event.AnalyticsTracker
import com.belvavex.clp_revamp.analytics.event.bean.AnalyticsEventBean

/** Sends the events of the move flows, defined in the move_in.json asset. */
object Analytics {

    fun logEvent(
        eventName: String,
        parameter: String? = null,
        actionData: String? = null,
        inputValue: String? = null
    ) {
        AnalyticsTracker.instance.track(
            AnalyticsEventBean("move_in.json", eventName, null, parameter, actionData, inputValue)
        )
    }

    /** The destination page goes in the page-name field. */
    fun logEvent(eventName: String, destinationPageName: String?) = logEvent(eventName, parameter = destinationPageName)
}
