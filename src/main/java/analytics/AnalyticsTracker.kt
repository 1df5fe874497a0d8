package analytics

import app.analytics.UiHelpers

/** A page event of the e-billing and help pages (category, tracking id, page name), as UiHelpers.postGlideTask logs it. */
object AnalyticsTracker {
    fun trackEvent(category: String, trackingId: String, pageName: String) = UiHelpers.postGlideTask(category, trackingId, pageName)
}
