/*
 * Runs as a no-argument callback for the landing screen: it posts a fixed task through UiHelpers,
 * then has the screen's router open a help-support page in a webview route.
 */
package app.login.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * callback for business login
 */
class BusinessLoginHandler(private val screen: LoginAndRegisterLandingScreen) :
    () -> Unit {
    override fun invoke() {
        UiHelpers.postGlideTask("profile_login", "zP29bt", "profile_login_business_landing")
        // The URL still contains its {language}, {token} and {utype} placeholders, and it is
        // passed to MainRoute.Webview exactly as written.
        screen.router.navigate(
            MainRoute.Webview("https://www.utility-provider.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true")
        )
    }
}
