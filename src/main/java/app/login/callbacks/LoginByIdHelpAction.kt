/*
 * Acts as a no-argument action that logs an analytics task for the login-with-ID help link and
 * then routes the screen to a web view page.
 */
package app.login.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.screens.LoginByIdScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class LoginByIdHelpAction(private val screen: LoginByIdScreen) : () -> Unit {
    override fun invoke() {
        UiHelpers.postGlideTask(
            "profile_login",
            "4X9JPA",
            "profile_login_login_with_id_and_password"
        )
        // The brace placeholders stay as literal text here, since nothing in this code fills them
        // in before navigating.
        val url =
            "https://www.power-utility.example/{language}/help-support.html?token={token}&target=&from=hk_app&type=app&locale={language}&utype={utype}&inapp=true"
        screen.router.navigate(
            MainRoute.Webview(
                url
            )
        )
    }
}
