/*
 * Logs a get_in_touch input with an empty value. For home-move and move-out flows it also logs one
 * of two events chosen by billType. It then opens a web view route.
 */
package app.movein.callbacks

import app.analytics.MoveInInputTracker
import analytics.Analytics
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class HelpSupportLambda(private val screen: SelectAddressSuperScreen) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        MoveInInputTracker.logInput(
            screen.moveInRequest,
            "get_in_touch",
            ""
        )
        // ?: binds tighter than ==, so both tests compare the defaulted value; a null flow type
        // becomes an empty string, matches neither flow and logs no event.
        if (screen.userInfoServiceV2.userInfo.moveFlowType
                ?: "" == "MOVE_FLOW_HOME_MOVE"
            || (screen.userInfoServiceV2.userInfo.moveFlowType
                ?: "") == "MOVE_FLOW_MOVE_OUT"
        ) {
            if (screen.billType == "FinalBill") {
                Analytics.logEvent("3PU7D5")
            } else {
                Analytics.logEvent("DX8LZD")
            }
        }
        // The route gets an address template whose brace placeholders are not filled here.
        screen.router.navigateTo(
            MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utilityhk_app&type=app&locale={language}&utype={utype}&inapp=true")
        )
    }
}
