package analytics.event

import app.tracking.Trackers

/** Sends the app's analytics events to every tracker. */
object Tracking {

    /** A click, upload, checkbox or alert event. */
    @JvmStatic
    fun track(event: BasicEvent) {
        Trackers.trackEvent(event.name, event.data)
    }

    /** A page view. */
    @JvmStatic
    fun trackPage(event: BasicEvent) {
        Trackers.trackScreen(event.name, event.data)
    }
}
