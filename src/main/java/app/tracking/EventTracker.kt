package app.tracking

/** Something that records the app's analytics events and screen views. */
interface EventTracker {
    fun trackEvent(eventName: String, eventParams: Map<*, *>?)

    fun trackScreen(screenName: String, eventParams: Map<*, *>?)
}
