/*
 * Sends a fixed analytics call for the consolidation screen's help link, then sends the screen's
 * router to an in-app webview page.
 */
package app.login.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.screens.CombineAccountScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

// Tracks the help link of the consolidation screen and opens the support page
class CombineAccountHelpAction(private val screen: CombineAccountScreen) : Function0<Unit> {
    override fun invoke() {
        UiHelpers.postGlideTask("profile_creation", "xbiJKD", "profile_login_consolidation")
        // The braced placeholders such as {language} and {token} are left as they are;
        // MainRoute.Webview receives the template unfilled.
        screen.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
