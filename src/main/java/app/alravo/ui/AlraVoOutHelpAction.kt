/*
 * Tracks a get-in-touch page event, opens the help-support page in a web view, then logs an
 * analytics event chosen by move flow type. Tracking is skipped when the screen has no page event,
 * but the navigation still happens.
 */
package app.alravo.ui

import analytics.Analytics
import analytics.event.GetInTouchPageEvent
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoOutScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

/**
 * Opens the help page from AlraVoOutScreen and tracks it by move flow type.
 */
class AlraVoOutHelpAction(
    private val screen: AlraVoOutScreen
) : () -> Unit {

    override fun invoke() {
        val pageEvent = screen.pageEvent
        if (pageEvent != null) {
            Tracking.track(
                GetInTouchPageEvent(
                    pageCategory = pageEvent.pageCategory,
                    pageId = pageEvent.pageId,
                    pageName = pageEvent.pageName
                )
            )
        }
        // The braced placeholders are passed to the Webview route unfilled, because this class
        // does not substitute them.
        val webviewUrl = "https://www.power-utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
        screen.router.navigate(MainRoute.Webview(webviewUrl))
        val moveFlowType = screen.moveFlow.moveFlowType
        // Home move and move out each log their own event, and any other move flow type logs
        // nothing.
        if (moveFlowType == "MOVE_FLOW_HOME_MOVE") {
            Analytics.logEvent("R2461I")
        } else if (screen.moveFlow.moveFlowType == "MOVE_FLOW_MOVE_OUT") {
            Analytics.logEvent("2IQ0NZ")
        }
    }
}
