/*
 * Logs a help-and-support event from the profile-exists screen, plus a profile-creation event when
 * the profile type is mobile or email, then opens the help page in a web view route. The URL's
 * {language}, {token} and {utype} placeholders stay as literal text in the string handed to the
 * route.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.ProfileExistScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.ProfileCreationTracker
import app.analytics.events.ProfileExistMatchedEvent
import analytics.event.Tracking

class ProfileExistHelpAction(private val screen: ProfileExistScreen) : () -> Unit {

    override fun invoke() {
        Tracking.track(
            ProfileExistMatchedEvent(
                "get_help_and_support",
                "2PsMqc",
                "Get in touch",
                screen.profileType == "PROFILE_MOBILE"
            )
        )
        if (screen.profileType == "PROFILE_MOBILE") {
            ProfileCreationTracker.trackEvent("X0A8W5c")
        }
        if (screen.profileType == "PROFILE_EMAIL") {
            ProfileCreationTracker.trackEvent("NN5BK4")
        }
        screen.router.navigate(
             MainRoute.Webview("https://www.utility-company.example/{language}/help-support.html?token={token}&target=&from=example_app&type=app&locale={language}&utype={utype}&inapp=true")
        )
    }
}
