package analytics

import analytics.event.ButtonEvent

/**
 * A tracked button tap given by action name, tracking id, label and the page it happened on; the
 * page category is not given by these callers.
 */
class AnalyticsEvent(
    actionName: String,
    trackId: String,
    label: String?,
    pageId: String,
    pageName: String,
    isChecked: Boolean? = null,
) : ButtonEvent(actionName, trackId, label, pageId, pageName, "", isChecked = isChecked)
