/*
 * Handles the help action on the turn-on date screen. It reports a page event when flowConfig is
 * set, logs analytics events chosen by screen type and move flow, then opens the help-support web
 * page through the router. The URL is passed with its {language}, {token} and {utype} placeholders
 * unfilled.
 */
package app.movein.callbacks

import analytics.event.GetInTouchPageEvent
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.AnalyticsReporter
import analytics.Analytics
import analytics.event.Tracking

internal class TurnOnHelpAction(
    private val screen: TurnOnDateScreen,
) : () -> Unit {
    override fun invoke() {

        val flowConfig = screen.flowConfig

        flowConfig?.let {
            Tracking.track(
                GetInTouchPageEvent(
                    it.pageCategory,
                    it.pageId,
                    it.pageName
                )
            )
        }

        // The turn-off screen logs separate events for the home-move and move-out flows, while the
        // turn-on screen logs only for home move; a null flow type compares as an empty string and
        // logs nothing.
        if (screen is TurnOffDateScreen) {
            if ((screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_HOME_MOVE") {
                Analytics.logEvent("PP8EM6")
            } else if ((screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_OUT") {
                Analytics.logEvent("KSU5KL")
            }
        }else {
            if ((screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_HOME_MOVE") {
                Analytics.logEvent("RBYA03")
            }
        }

        // Independent of the block above, move-in flows send one event when either client-link
        // flag is true and another when neither is.
        if((screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN" &&
            (screen.userInfoServiceV2.moveInRequest.isClientLink == true || screen.userInfoServiceV2.moveInRequest.isClientLinkNrt == true)){
            AnalyticsReporter.send("S4D43Y")
        }else if((screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_IN"){
            AnalyticsReporter.send("9KNPJ0")
        }

        screen.router.navigate(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=example_app&type=app&locale={language}&utype={utype}&inapp=true",
            ),
        )
    }
}
