/*
 * Navigates from the business login screen to the help and support page in the in-app web view,
 * recording no analytics, unlike the other help handlers here.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.LoginBusinessScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class LoginBusinessHelpClickHandler(private val screen: LoginBusinessScreen) : () -> Unit {
    override fun invoke() {
        screen.router.navigate(MainRoute.Webview(url = "https://www.northwind-energy.example/{language}/help-support.html?token={token}&target=&from=northwind_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
