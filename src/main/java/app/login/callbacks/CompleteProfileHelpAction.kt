/*
 * Click handler for the complete-profile help entry: it first records a get-in-touch analytics
 * event, then opens the help and support page in a web view. The screen name and event name it
 * sends depend on whether the screen currently counts as a mobile profile.
 */
package app.login.callbacks

import analytics.event.GetInTouchPageEvent
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class CompleteProfileHelpAction(
    val screen: CompleteProfileScreen
) : () -> Unit {
    override fun invoke() {
        val screenName = if (screen.isMobileProfile) "7bAU9a" else "3CPTbX"
        val screenEventName = if (screen.isMobileProfile) "profile_login_mobile_complete_your_profile" else "profile_login_email_complete_your_profile"

        Tracking.track(
                GetInTouchPageEvent("profile_login", screenName, screenEventName)
        )
        // The {language}, {token} and {utype} placeholders are left unfilled here and are passed
        // to the Webview route as written.
        screen.router.navigateTo(MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
