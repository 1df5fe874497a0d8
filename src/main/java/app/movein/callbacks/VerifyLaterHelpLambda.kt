/*
 * Help action for the verify-later screen. It tracks a get-in-touch page event built from the flow
 * type, sends an analytics code, and opens the help web page through the router.
 */
package app.movein.callbacks

import analytics.event.GetInTouchPageEvent
import analytics.event.PageEventFactory
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.movein.screens.VerifyLaterScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class VerifyLaterHelpLambda(private val screen: VerifyLaterScreen) : () -> Unit {
    override fun invoke() {
        // Page id, name and category all come from the factory for the current moveFlowType, so
        // the event follows whichever move flow is active.
        val pageEvent = PageEventFactory.createVerifyIdLaterEvent(screen.flowModel.moveFlowType)
        Tracking.track(
            GetInTouchPageEvent(
                pageId = pageEvent.pageId,
                pageName = pageEvent.pageName,
                pageCategory = pageEvent.pageCategory
            )
        )
        AnalyticsReporter.send("9O50X5")
        screen.router.navigateTo(MainRoute.Webview(url = "https://www.power-utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
