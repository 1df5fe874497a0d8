/*
 * Wraps event reporting for the move-in screens: track and report are shorthands that forward to
 * send, which packs its arguments into an AnalyticsEventBean and passes it to the shared
 * AnalyticsTracker.
 */
package app.analytics

import analytics.event.AnalyticsTracker
import com.belvavex.clp_revamp.analytics.event.bean.AnalyticsEventBean

/**
 * @description: 埋点上报封装
 */
class AnalyticsReporter {
    companion object {
        fun track(eventName: String, actionData: String? = null) = send(eventName, inputValue = actionData)
        fun report(eventName: String) = send(eventName)

        fun send(
            eventName: String,
            pageId: String? = null,
            pageName: String? = null,
            inputValue: String? = null
        ) {
            // Every bean built here gets the fixed "move_in.json" first and null fifth; only the
            // name, page fields and input vary.
            val bean = AnalyticsEventBean(
                "move_in.json",
                eventName,
                pageId,
                pageName,
                null,
                inputValue
            )
            AnalyticsTracker.instanceLazy.value.track(bean)
        }
    }
}
