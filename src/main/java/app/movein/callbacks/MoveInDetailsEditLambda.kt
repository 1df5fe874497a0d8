/*
 * Records an edit_move_in_details tap from the move-in summary screen in two trackers.
 */
package app.movein.callbacks

import analytics.event.ButtonEvent
import app.analytics.ResidentialTracker
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

class MoveInDetailsEditLambda(private val screen: MoveInSummaryScreen) : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // The button event is built from pageEvent's id, name and category, so it is skipped while
        // pageEvent is null; the residential tracker below fires regardless.
        screen.pageEvent?.let {
            Tracking.track(
                ButtonEvent(
                    "edit_move_in_details",
                    "nw2TwG",
                    "Move in details Edit",
                    it.pageId,
                    it.pageName,
                    it.pageCategory
                )
            )
        }
        ResidentialTracker.track(
            screen.trackingId,
            "edit_move_in"
        )
    }
}
