/*
 * Opens help and support from the upload screen: it tracks a button event, logs a get-in-touch
 * event against the move-in request, then opens a web view.
 */
package app.movein.callbacks

import app.analytics.MoveInEventLogger
import app.event.MoveInUploadEvent
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class MiUploadHelpAction(private val screen: MiUploadFileScreen) : () -> Unit {
    override fun invoke() {
        Tracking.track(
            MoveInUploadEvent(
                "get_help_and_support",
                "2PsMqc",
                "Get in touch"
            )
        )
        MoveInEventLogger.trackEvent(
            screen.moveInModel.moveInRequest,
            "get_in_touch"
        )
        // The address still holds the {language}, {token} and {utype} placeholders; the web view
        // route receives it unfilled.
        screen.router.navigate(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
