/*
 * Opens help and support from the login and register landing screen, first logging an analytics
 * event whose class depends on a keychain preference that marks profile-creation mode. Both events
 * carry the same action, code and label; only the event class differs.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.events.ProfileCreationLandingEvent
import app.analytics.events.ProfileLoginLandingEvent
import analytics.event.Tracking

class BusinessRegisterHandler(private val screen: LoginAndRegisterLandingScreen) : () -> Unit {
    override fun invoke() {
        // The module must be a KeychainModuleUtils and the stored value a Boolean; a null or
        // non-Boolean value makes the cast throw before any event is tracked.
        val res = (screen.keychainModule as KeychainModuleUtils).getPreference("IS_CREATE_PROFILE_IN_LOGIN_PAGE") as Boolean
        if (res) {
            Tracking.track(ProfileCreationLandingEvent("get_help_and_support", "2PsMqc", "Get in touch"))
        } else {
            Tracking.track(ProfileLoginLandingEvent("get_help_and_support", "2PsMqc", "Get in touch"))
        }
        screen.router.navigate(MainRoute.Webview(url = "https://www.northwind-energy.example/{language}/help-support.html?token={token}&target=&from=northwind_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
