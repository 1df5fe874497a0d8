/*
 * No-argument callback that sends the add-child-account screen's router to a help and support web
 * route.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AddChildAccountHelpAction(private val screen: AddChildAccountScreen) : () -> Unit {
    override fun invoke() {
        // The braces mark language, token and user type placeholders; this class passes the
        // address as written and fills in none of them.
        screen.router.navigate(
            MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true")
        )
    }
}
