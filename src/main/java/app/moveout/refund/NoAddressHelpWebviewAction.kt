/*
 * Opens the help and support page through the app's web view route; the URL template's braced
 * placeholders for language, token and utype are passed as written, and this class fills none of
 * them.
 */
package app.moveout.refund

import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutNoAddressScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class NoAddressHelpWebviewAction(
    private val screen: MoveOutNoAddressScreen
) : () -> Unit {
    override fun invoke() {
        screen.router.navigate(
            MainRoute.Webview("https://www.utility-provider.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true")
        )
    }
}
