/*
 * Help action for the screen that binds a mobile number or email to a login ID. Invoking it calls
 * UiHelpers.postGlideTask tagged for choosing a passwordless option, then navigates to the
 * help-support Webview route.
 */
package app.login.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.screens.LoginIdBindMobileOrEmailScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OpenPasswordlessHelpAction(private val screen: LoginIdBindMobileOrEmailScreen) : Function0<Unit> {
    override fun invoke() {
        UiHelpers.postGlideTask("profile_login", "KEN0TU","profile_login_choose_passwordless_option")
        // The URL placeholders are passed unfilled, in the same way as in the other help actions.
        screen.router.navigate(
            MainRoute.Webview(
                url = "https://www.power-company.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
