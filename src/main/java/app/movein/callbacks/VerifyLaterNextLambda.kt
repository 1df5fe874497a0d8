/*
 * Next-button callback for the verify-later screen. It records a button event with the page
 * details for the current flow type, then sends a separate analytics code.
 */
package app.movein.callbacks

import analytics.event.ButtonEvent
import analytics.event.PageEventFactory
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.movein.screens.VerifyLaterScreen
import analytics.event.Tracking

class VerifyLaterNextLambda(private val screen: VerifyLaterScreen) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val pageEvent = PageEventFactory.createVerifyIdLaterEvent(screen.flowModel.moveFlowType)
        Tracking.track(
            ButtonEvent(
                elementName = "verify_id_later",
                cid = "q9RBqa",
                label = "Next",
                pageId = pageEvent.pageId,
                pageName = pageEvent.pageName,
                pageCategory = pageEvent.pageCategory
            )
        )
        // Both the tracked ButtonEvent and this send happen on every invocation, in that order.
        AnalyticsReporter.send("HR6X4K")
    }
}
