/*
 * Runs from the summary screen's help link. It records a get-in-touch page event, logs a click
 * with ResidentialTracker and opens the help and support page in a Webview.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.GetInTouchPageEvent
import app.analytics.ResidentialTracker
import analytics.event.Tracking

class MoveInHelpAction(
    private val summaryScreen: MoveInSummaryScreen
) : () -> Unit {
    override fun invoke() {
        // A null pageEvent skips only this event; the click log and the navigation still run.
        summaryScreen.pageEvent?.let {
            Tracking.track(GetInTouchPageEvent(it.pageName, it.pageCategory, it.pageId))
        }
        ResidentialTracker.trackClick(summaryScreen.analyticsPage, "get_in_touch")
        summaryScreen.getRouter().navigate(MainRoute.Webview("https://www.energy-provider.example/{language}/help-support.html?token={token}&target=&from=provider_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
