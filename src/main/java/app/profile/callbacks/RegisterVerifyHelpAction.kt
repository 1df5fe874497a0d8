/*
 * Help callback for the account verification screen that logs two analytics events, then opens the
 * help URL in the in-app web view.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen

/**
 * The screen is kept only so its router can be reached each time the callback runs.
 */
class RegisterVerifyHelpAction(val screen: RegisterAccountVerifyScreen) :
    () -> Unit {
    override fun invoke() {
        ProfileCreationTracker.trackEvent("H3JWEW")
        ProfileCreationTracker.trackEvent("40C1G5")
        // Opens the help and support page in the in-app web view
        screen.router.navigate(MainRoute.Webview("https://www.power-company.example/{language}/help-support.html?token={token}&target=&from=powerhk_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
