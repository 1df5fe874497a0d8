/*
 * Sends a billing tracking event, then opens the help and support page in an in-app web view
 * through the bill-extension screen's router. The URL's placeholders are left as written.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillExtensionScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OpenHelpWebviewAction(
    val screen: RequestForBillExtensionScreen
) : Function0<Unit> {
    override fun invoke() {
        BillingEventSender.trackEvent("X4SSJA")
        screen.router.navigate(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
