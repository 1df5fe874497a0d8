/*
 * Click action that logs one analytics event and then has the e-billing edit screen's router open
 * the help and support page in a web view route.
 */
package app.profile.callbacks

import analytics.AnalyticsTracker
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.EBillingEditScreen

/** Logs the confirm-email event and opens the help and support page in the web view. */
class EBillingHelpNavigation(
    private val screen: EBillingEditScreen
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackEvent("eBilling", "b4YTh3", "eBilling_edit_ebill_confirm_email")
        // The braced placeholders, such as {language} and {token}, go into the route as literal
        // text; nothing here fills them in.
        screen.router.navigateMainRoute(
            MainRoute.Webview(
                "https://www.power-utility.example/{language}/help-support.html?" +
                    "token={token}&" +
                    "target=&" +
                    "from=mobile_app&" +
                    "type=app&" +
                    "locale={language}&" +
                    "utype={utype}&" +
                    "inapp=true"
            )
        )
    }
}
