/*
 * Picks one of two landing-page analytics events from a stored preference, tracks it, and then
 * always navigates to the in-app help webview. Both events carry the same three values and differ
 * only in their event class.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.events.ProfileCreationLandingEvent
import app.analytics.events.ProfileLoginLandingEvent
import analytics.event.Tracking

// Tracks the help link for the create profile or the login page, depending on the stored flag, and opens the support page
class SocialLoginHelpAction(private val screen: SocialLoginScreen) : Function0<Unit> {
    override fun invoke() {
        val keychainUtils = screen.keychainModule
        // The preference is cast to Boolean with no null check, so a missing or non-Boolean value
        // throws before any tracking or navigation.
        val shouldTrack = (keychainUtils as KeychainModuleUtils)
            .getPreference("IS_CREATE_PROFILE_IN_LOGIN_PAGE") as Boolean
        if (shouldTrack) {
            val event = ProfileCreationLandingEvent("get_help_and_support", "2PsMqc", "Get in touch")
            Tracking.track(event)
        } else {
            val event = ProfileLoginLandingEvent("get_help_and_support", "2PsMqc", "Get in touch")
            Tracking.track(event)
        }
        screen.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
