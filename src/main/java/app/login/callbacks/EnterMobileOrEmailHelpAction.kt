package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.LoginEnterMobileOrEmailScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** "Need help" on the update-login-method screen: opens help and support in the webview. */
class EnterMobileOrEmailHelpAction(private val screen: LoginEnterMobileOrEmailScreen) : () -> Unit {
    override fun invoke() {
        screen.router.navigate(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
