package analytics.event

/** What a ButtonEvent reports: a button, an upload, a checkbox or an alert. */
enum class EventType {
    BTN,
    UPLOAD,
    CHECKBOX,
    ALERT
}
