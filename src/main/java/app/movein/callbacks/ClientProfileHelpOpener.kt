/*
 * Callback for ClientProfileDetailsScreen: each call sends the screen's router to a Webview help
 * page. The language, token and user-type placeholders in braces are not filled in here.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.ClientProfileDetailsScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class ClientProfileHelpOpener(private val screen: ClientProfileDetailsScreen) : () -> Unit {
    override fun invoke() {
        screen.router.navigate(MainRoute.Webview(
            "https://www.utility-company.example/{language}/help-support.html?" +
                "token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true",
        ))
    }
}
