/*
 * Posts an analytics task and then opens the help and support page in the in-app web view from the
 * application-submitted screen.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.ApplicationSubmitScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.analytics.UiHelpers

class ApplicationSubmitHelpClickHandler(private val screen: ApplicationSubmitScreen) : () -> Unit {
    override fun invoke() {
        UiHelpers.postGlideTask("profile_creation", "hwWBMH", "profile_login_application_submitted")
        // The URL is passed with its brace placeholders such as {token}, {language} and {utype}
        // left as written.
        screen.router.navigate(MainRoute.Webview(url = "https://www.northwind-energy.example/{language}/help-support.html?token={token}&target=&from=northwind_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
