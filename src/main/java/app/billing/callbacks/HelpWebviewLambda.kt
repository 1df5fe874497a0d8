/*
 * Opens a fixed help page in the in-app webview through the screen's router; the address goes to
 * the route as written, braces included.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySubmitScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class HelpWebviewLambda(private val screen: AutoPaySubmitScreen) : Function0<Unit> {
    override fun invoke() {
        val value = "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
        screen.router.navigate(MainRoute.Webview(value))
    }
}
