/*
 * Callback for the option to photograph the ID instead, on the verify-later screen. It tracks a
 * button event with page details built from the flow type, then sends an analytics code.
 */
package app.movein.callbacks

import analytics.event.ButtonEvent
import analytics.event.PageEventFactory
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.movein.screens.VerifyLaterScreen
import analytics.event.Tracking

class VerifyLaterPictureLambda(private val screen: VerifyLaterScreen) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The same factory call as the Next callback, so both buttons report identical page id,
        // name and category for a flow.
        val pageEvent = PageEventFactory.createVerifyIdLaterEvent(screen.flowModel.moveFlowType)
        Tracking.track(
            ButtonEvent(
                elementName = "verify_id_now",
                cid = "McMy5q",
                label = "I want to take a picture of my ID instead",
                pageId = pageEvent.pageId,
                pageName = pageEvent.pageName,
                pageCategory = pageEvent.pageCategory
            )
        )
        AnalyticsReporter.send("0GKPAJ")
    }
}
