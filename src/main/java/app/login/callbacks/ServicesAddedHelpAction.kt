/*
 * Calls UiHelpers.postGlideTask with the profile-login labels, then navigates to the
 * help-and-support web view route, whose URL placeholders stay as literal text.
 */
package app.login.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.screens.ServicesAddedScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ServicesAddedHelpAction(private val screen : ServicesAddedScreen) : () -> Unit{
    override fun invoke() {
        UiHelpers.postGlideTask("profile_login", "fO1iTV", "profile_login_consolidation_successful")
        screen.router.navigate(
            MainRoute.Webview("https://www.utility-company.example/{language}/help-support.html?token={token}&target=&from=example_app&type=app&locale={language}&utype={utype}&inapp=true")
        )
    }

}
