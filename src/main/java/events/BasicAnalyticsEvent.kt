package events

import analytics.event.BasicEvent

/** A button click with no page attributes. */
class BasicAnalyticsEvent(name: String, eventId: String, label: String) :
    BasicEvent(name, eventId, "button", "On $label button clicked")
