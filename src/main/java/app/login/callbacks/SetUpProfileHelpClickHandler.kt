/*
 * Logs profile-creation analytics and opens the help and support web page from the set-up-profile
 * screen. It always sends one tracker code, adds a second for e-mail profiles, then tracks a setup
 * event whose final flag is true only for mobile profiles.
 */
package app.login.callbacks

import analytics.event.ProfileCreationTracker
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.events.ProfileCreationSetupEvent
import analytics.event.Tracking

class SetUpProfileHelpClickHandler(private val screen: SetUpProfileScreen) : () -> Unit {
    override fun invoke() {
        ProfileCreationTracker.trackEvent("IAW332")
        if (screen.profileType == "PROFILE_EMAIL") ProfileCreationTracker.trackEvent("5LQVGP")
        // Any profileType other than PROFILE_MOBILE, including PROFILE_EMAIL, passes false here.
        Tracking.track(ProfileCreationSetupEvent("get_help_and_support", "2PsMqc", "Get in touch", screen.profileType == "PROFILE_MOBILE"))
        screen.router.navigate(MainRoute.Webview(url = "https://www.northwind-energy.example/{language}/help-support.html?token={token}&target=&from=northwind_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
