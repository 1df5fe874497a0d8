/*
 * Records a tap on the edit-preference button. The ButtonEvent, carrying the screen's page id,
 * name and category, is tracked only when pageEvent is set, while the ResidentialTracker call with
 * trackingId runs on every invoke.
 */
package app.movein.callbacks

import analytics.event.ButtonEvent
import app.analytics.ResidentialTracker
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import analytics.event.Tracking

class EditPreferenceTrackingAction(
    private val screen: MoveInSummaryScreen
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val pageEvent = screen.pageEvent
        if (pageEvent != null) {
            val event = ButtonEvent(
                "edit_preference",
                "GLykFf",
                "Preferences Edit",
                pageEvent.pageId,
                pageEvent.pageName,
                pageEvent.pageCategory
            )
            Tracking.track(event)
        }
        ResidentialTracker.track(screen.trackingId, "edit_preference")
    }
}
