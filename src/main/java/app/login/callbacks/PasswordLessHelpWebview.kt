/*
 * Help action for the passwordless-enabled screen that opens the help-support page in a web view
 * without sending analytics.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.PasswordLessEnabledScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PasswordLessHelpWebview(
    val screen: PasswordLessEnabledScreen
) : () -> Unit {
    override fun invoke() {
        // The URL placeholders are passed unfilled here.
        screen.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
