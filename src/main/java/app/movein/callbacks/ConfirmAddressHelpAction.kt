/*
 * Opens help and support in the in-app web view by navigating the screen's router to a Webview
 * route; the URL's {language}, {token} and {utype} placeholders are passed on unfilled.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.ConfirmAddressScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ConfirmAddressHelpAction(
    private val screen: ConfirmAddressScreen
) : () -> Unit {

    override fun invoke() {
        val url = "https://www.power-company.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
        screen.router.navigate(MainRoute.Webview(url))
    }
}
