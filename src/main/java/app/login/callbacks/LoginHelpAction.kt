/*
 * Help-and-support click handler for the residential login screen: it tracks an event through
 * LoginOtpEvent, imported under the HelpSupportEvent alias, and then routes to the help web page.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.events.LoginOtpEvent as HelpSupportEvent
import analytics.event.Tracking

class LoginHelpAction(
    val screen: LoginByResidentialScreen
) : () -> Unit {
    override fun invoke() {
        // The last argument is true only when profileType equals exactly PROFILE_MOBILE; any other
        // value, null included, gives false.
        Tracking.track(
                HelpSupportEvent("get_help_and_support", "2PsMqc", "Get in touch", screen.profileType == "PROFILE_MOBILE")
        )
        screen.router.navigateTo(MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
