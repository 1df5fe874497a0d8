/*
 * Logs an analytics event and opens the help-support page in a web view from the summary screen.
 */
package app.alravo.ui

import analytics.Analytics
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Opens the help page from MoveOutMoveInSummaryScreen.
 */
class MoveInSummaryHelpAction(
    private val screen: MoveOutMoveInSummaryScreen
) : () -> Unit {

    override fun invoke() {
        Analytics.logEvent("4SKYRL")
        // The braced placeholders are passed to the Webview route unfilled, because this class
        // does not substitute them.
        val webviewUrl = "https://www.power-utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
        screen.router.navigate(MainRoute.Webview(webviewUrl))
    }
}
