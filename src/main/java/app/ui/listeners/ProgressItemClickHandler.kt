/*
 * Handles a tap on a FIT tracking progress item. It records an analytics event, then navigates to
 * the progress details route, carrying both the tapped item and the screen's caNumber.
 */
package app.ui.listeners

import analytics.AnalyticsEvent
import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressItem
import com.belvavex.clp_revamp.modules.fit.screens.FitTrackingProgressScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class ProgressItemClickHandler(private val screen: FitTrackingProgressScreen) :
    Function1<FitTrackingProgressItem, Unit> {
    override fun invoke(item: FitTrackingProgressItem) {
        // Tracking happens before the null check, so a tap is logged even when caNumber is null
        // and no navigation follows.
        Tracking.track(
            AnalyticsEvent(
                "add_associated_account",
                "Xbgmg3",
                "Add associated account",
                "Ip42BK",
                "account_association_discover"
            )
        )
        val caNumber = screen.caNumber
        if (caNumber != null) {
            screen.router.navigate(
                MainRoute.FitTrackingProgressDetails(
                    item,
                    caNumber
                )
            )
        }
    }
}
