package app.login.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.screens.ForgotIdScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** "Need help" on the forgot-ID screen: posts the get-in-touch event, then opens help and support. */
class ForgotIdHelpAction(private val screen: ForgotIdScreen) : () -> Unit {
    override fun invoke() {
        UiHelpers.postGlideTask("profile_login", "EDsPgY", "profile_login_forgot_id")
        screen.router.navigate(
            MainRoute.Webview(
                url = "https://www.power-company.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
