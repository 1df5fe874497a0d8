package movein

import app.analytics.AnalyticsReporter

// The other names the move screens give AnalyticsReporter.send: the event, the page id ("0") and the
// value shown (an error text, the chosen ID type).
fun AnalyticsReporter.Companion.logError(eventName: String, pageId: String?, inputValue: String?) =
    send(eventName, pageId, inputValue = inputValue)

fun AnalyticsReporter.Companion.report(eventName: String, pageId: String? = null, content: String? = null) =
    send(eventName, pageId, inputValue = content)

/** A page view: the page's event id. */
fun AnalyticsReporter.Companion.sendScreenView(eventName: String) = send(eventName)
