/*
 * Handles the get-in-touch action on an address form. It records a get_in_touch input for the
 * screen's move-in request and logs one of two analytics events when the move flow is a home move
 * or move out. It then opens the help and support page through a web view route.
 */
package app.moveout.refund

import analytics.Analytics
import app.analytics.MoveInInputTracker
import com.belvavex.clp_revamp.modules.moveout.screens.AddressFormSuperScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AddressFormHelpAction(private val screen: AddressFormSuperScreen) : Function0<Unit> {
    override fun invoke() {
        val sc = this.screen
        MoveInInputTracker.logInput(
            sc.moveInRequest,
            "get_in_touch",
            ""
        )
        val moveFlowType = sc.userInfoServiceV2.moveFlowInfo.moveFlowType
        if (moveFlowType == "MOVE_FLOW_HOME_MOVE" || moveFlowType == "MOVE_FLOW_MOVE_OUT") {
            // The final-bill path logs a different event code from every other bill flow; other
            // move flow types log nothing here.
            if (sc.billFlow == "FinalBill") {
                Analytics.logEvent(
                    "3PU7D5")
            } else {
                Analytics.logEvent(
                    "DX8LZD")
            }
        }
        // The URL is passed with its {language}, {token} and {utype} placeholders unfilled; this
        // class does not fill them in.
        sc.router.navigate(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
