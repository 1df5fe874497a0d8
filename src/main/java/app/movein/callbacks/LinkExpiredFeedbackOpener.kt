/*
 * Callback for MoveInLinkExpiredScreen that sends one fixed analytics event code and then opens
 * the enquiry and feedback Webview page through the router.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLinkExpiredScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class LinkExpiredFeedbackOpener(private val screen: MoveInLinkExpiredScreen) : () -> Unit {
    override fun invoke() {
        AnalyticsReporter.send("EUH2CZ")
        screen.router.navigate(MainRoute.Webview(
            "https://www.utility-company.example/{language}/help-support/submit-enquiry-feedback",
        ))
    }
}
