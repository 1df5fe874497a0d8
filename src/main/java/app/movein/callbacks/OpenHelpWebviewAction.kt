/*
 * Opens the help page in the in-app web view from the date-selection screen; the address is a
 * template with braced placeholders.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.ClientSelectDateScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OpenHelpWebviewAction(
    private val screen: ClientSelectDateScreen
) : () -> Unit {
    override fun invoke() {
        screen.router.navigate(MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
