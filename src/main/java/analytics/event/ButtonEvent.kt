/*
 * Builds button, upload, checkbox and alert events from page attributes. The eventType picks both
 * the trigger text passed to BasicEvent and the event_action and event_category keys. The base
 * init runs first, so its keys can be overwritten here.
 */
package analytics.event

import utils.AnalyticsUtils

open class ButtonEvent(
    name: String,
    eventId: String,
    label: String? = null,
    pageId: String,
    pageName: String,
    pageCategory: String,
    value: String? = null,
    eventType: EventType = EventType.BTN,
    isChecked: Boolean? = null,
    extras: HashMap<String, String>? = null
) : BasicEvent(
    name = name,
    eventId = eventId,
    objectDimension = "button",
    triggerType = when (eventType) {
        /**
         * A null label still gives "On  button clicked", with two spaces.
         */
        EventType.BTN -> "On ${label ?: ""} button clicked"
        EventType.UPLOAD -> value ?: ""
        /**
         * A null isChecked counts as opt-out; isChecked true with value "terms" gives "Opt-in
         * terms checkbox".
         */
        EventType.CHECKBOX -> (if (isChecked == true) "Opt-in" else "Opt-out").plus(" ${value ?: ""} checkbox")
        EventType.ALERT -> ""
    }
) {
    init {
        // putAll runs after the base init, so page attributes can overwrite event_id, ca_no or
        // ciam_id if AnalyticsUtils.pageAttributes returns those keys.
        data.putAll(
            when (eventType) {
                EventType.BTN -> AnalyticsUtils.pageAttributes(pageId, pageName, pageCategory).apply {
                    put("event_action", "btn_click")
                    put("event_category", "btn")
                }

                EventType.UPLOAD -> AnalyticsUtils.pageAttributes(pageId, pageName, pageCategory).apply {
                    put("event_action", "upload_document")
                    put("event_category", "upload")
                }

                EventType.CHECKBOX -> AnalyticsUtils.pageAttributes(pageId, pageName, pageCategory).apply {
                    put("event_action", if (isChecked == true) "checkbox_opt_in" else "checkbox_opt_out")
                    put("event_category", "checkbox")
                }

                EventType.ALERT -> AnalyticsUtils.pageAttributes(pageId, pageName, pageCategory).apply {
                    put("event_action", "alert_popup")
                    put("event_category", "alert")
                }
            }
        )

        label?.also { setAttribute("event_label", it) }

        // Extras go in last, so they override any key set earlier, including event_action.
        extras?.also { data.putAll(it) }
    }

    /** The names the move-out screens give the event name, id and label. */
    constructor(buttonEventName: String, buttonEventId: String, buttonLabel: String?, pageId: String, pageName: String, pageCategory: String) :
        this(name = buttonEventName, eventId = buttonEventId, label = buttonLabel, pageId = pageId, pageName = pageName, pageCategory = pageCategory)

    companion object {
    }
}
