/*
 * Help action for the forgot-password screen: invoking it calls UiHelpers.postGlideTask with three
 * fixed arguments, then navigates the screen's router to a Webview route for the help-support
 * page.
 */
package app.login.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.screens.ForgotPwdScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ForgotPasswordHelpAction(private val screen: ForgotPwdScreen) : Function0<Unit> {
    override fun invoke() {
        UiHelpers.postGlideTask("profile_login", "blxQIb", "profile_login_forgot_password")
        // The {language}, {token} and {utype} placeholders are passed in the URL unfilled.
        screen.router.navigate(
            MainRoute.Webview(
                url = "https://www.power-company.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )

    }
}
