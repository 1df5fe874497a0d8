/*
 * Handles a click on the progress details screen. It logs an analytics event, then opens the FIT
 * letter list route for the screen's caNo.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.FitTrackingProgressDetailsScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

import analytics.AnalyticsEvent
import analytics.event.Tracking

class FitLetterListClickHandler(private val screen: FitTrackingProgressDetailsScreen) : Function0<Unit> {
    override fun invoke() {
        Tracking.track(
            AnalyticsEvent(
                "add_associated_account",
                "Xbgmg3",
                "Add associated account",
                "Ip42BK",
                "account_association_discover"
            )
        )
        // When caNo is null, the event is still tracked but no navigation happens.
        val caNo = screen.caNo
        if (caNo != null) {
            screen.router.navigate(
                MainRoute.FitLetterList(caNo))
        }
    }
}
