/*
 * Fan-out tracker that forwards every event and screen call, unchanged, to each registered
 * EventTracker.
 */
package app.tracking

import android.annotation.SuppressLint

/**
 * This combines all trackers and sends events to them.
 */
@SuppressLint("StaticFieldLeak")
class Trackers {
    companion object : EventTracker {

        /**
         * Trackers are called in list order; with an empty list, calls are dropped.
         */
        var trackers: MutableList<EventTracker> = ArrayList()

        override fun trackEvent(eventName: String, eventParams: Map<*, *>?) {
            trackers.forEach { analyticsService ->
                analyticsService.trackEvent(eventName, eventParams)
            }
        }

        override fun trackScreen(screenName: String, eventParams: Map<*, *>?) {
            trackers.forEach { analyticsService ->
                analyticsService.trackScreen(screenName, eventParams)
            }
        }
    }
}
